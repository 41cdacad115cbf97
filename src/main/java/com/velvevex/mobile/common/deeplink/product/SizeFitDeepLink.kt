/*
 * Size-fit destination; defaults are an empty model JSON string and no bottom navigation.
 */
package com.velvevex.mobile.common.deeplink.product

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

data class SizeFitDeepLink(
    val sizeFitModelJson: String = "",
    val showBottomNavigation: Boolean = false
) : DeepLinkDestination("sizeFit")
