/*
 * Data class passing "webviewdialog" to DeepLinkDestination, with title, two URLs and an integer
 * padding that defaults to zero.
 */
package com.velvevex.mobile.common.deeplink.web

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

data class WebViewDialogDeepLink(
    val title: String = "",
    val baseUrl: String = "",
    val url: String = "",
    val contentPadding: Int = 0
) : DeepLinkDestination("webviewdialog")
