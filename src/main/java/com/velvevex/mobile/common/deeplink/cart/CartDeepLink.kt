/*
 * Destination with no fields that passes "shoppingCart" to DeepLinkDestination.
 */
package com.velvevex.mobile.common.deeplink.cart

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

class CartDeepLink : DeepLinkDestination("shoppingCart")
