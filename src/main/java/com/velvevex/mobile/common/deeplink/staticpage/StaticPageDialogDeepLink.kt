/*
 * Data class passing "staticpagedialog" to DeepLinkDestination; type has no default, so every
 * caller must supply it.
 */
package com.velvevex.mobile.common.deeplink.staticpage

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

data class StaticPageDialogDeepLink(
    val type: String,
    val title: String = "",
    val html: String = ""
) : DeepLinkDestination("staticpagedialog")
