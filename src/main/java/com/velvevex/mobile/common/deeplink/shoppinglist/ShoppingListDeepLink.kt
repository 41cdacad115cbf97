/*
 * Deep link to shoppingList that carries no parameters at all.
 */
package com.velvevex.mobile.common.deeplink.shoppinglist

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

class ShoppingListDeepLink() : DeepLinkDestination("shoppingList")
