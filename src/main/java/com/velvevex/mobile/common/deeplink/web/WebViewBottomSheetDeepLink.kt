/*
 * Plain class passing "webViewBottomSheet" to DeepLinkDestination; as it is not a data class,
 * instances compare by identity.
 */
package com.velvevex.mobile.common.deeplink.web

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

class WebViewBottomSheetDeepLink(
    val title: String = "",
    val url: String = ""
) : DeepLinkDestination("webViewBottomSheet")
