/*
 * Destination with no fields that passes "mgmCheckout" to DeepLinkDestination.
 */
package com.velvevex.mobile.common.deeplink.cart

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

class MgmCheckoutDeepLink : DeepLinkDestination("mgmCheckout")
