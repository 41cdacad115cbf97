/*
 * Data class passing "textdialog" to DeepLinkDestination; title and text both default to empty
 * strings.
 */
package com.velvevex.mobile.common.deeplink.staticpage

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

data class SimpleTextDialogDeepLink(
    val title: String = "",
    val text: String = ""
) : DeepLinkDestination("textdialog")
