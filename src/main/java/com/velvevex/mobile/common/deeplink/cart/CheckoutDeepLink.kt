/*
 * Destination that passes "checkout" to DeepLinkDestination and carries a returnUrl that defaults
 * to empty.
 */
package com.velvevex.mobile.common.deeplink.cart

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

class CheckoutDeepLink(
    val returnUrl: String = ""
) : DeepLinkDestination("checkout")
