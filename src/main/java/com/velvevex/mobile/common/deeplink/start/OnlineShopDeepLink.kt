/*
 * Deep link to offersAndShop whose type and anchor fall back to fixed strings when omitted.
 */
package com.velvevex.mobile.common.deeplink.start

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

data class OnlineShopDeepLink(
    val type: String = "OnlineShop",
    val anchor: String = "ANCHOR_DEFAULT_VALUE",
) : DeepLinkDestination("offersAndShop")
