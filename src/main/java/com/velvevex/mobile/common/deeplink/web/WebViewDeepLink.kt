/*
 * Data class passing "webView" to DeepLinkDestination; all fourteen fields have defaults, so
 * callers set only what they need.
 */
package com.velvevex.mobile.common.deeplink.web

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

data class WebViewDeepLink(
    var title: String = "",
    val baseUrl: String = "",
    var url: String = "",
    val id: String = "",
    val hideBottomNavigation: Boolean = false,
    val showMenu: Boolean = false,
    val allowNativeHandling: Boolean = true,
    val actionList: String = "",
    val injectCss: Boolean = false,
    val isRecipe: Boolean = false,
    val appendSalesChannel: Boolean = true,
    val sticky: Boolean = false,
    val showShareButton: Boolean = true,
    val showToolbar: Boolean = true
) : DeepLinkDestination("webView")
