/*
 * A data-class deep-link target for "productContent" that holds productContentsJson as a plain
 * string and a showBottomNavigation flag.
 */
package com.velvevex.mobile.common.deeplink.product

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

data class ProductContentDeepLink(
    val productContentsJson: String = "",
    val showBottomNavigation: Boolean = false
) : DeepLinkDestination("productContent")
