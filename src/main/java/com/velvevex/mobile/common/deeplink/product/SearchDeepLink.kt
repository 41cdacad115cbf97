/*
 * Holds search link arguments, passing "search" to DeepLinkDestination; all four fields default to
 * empty strings.
 */
package com.velvevex.mobile.common.deeplink.product

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

data class SearchDeepLink(
    val query: String = "",
    val dataPath: String = "",
    val url: String = "",
    val dataPostPayloadJson: String = ""
) : DeepLinkDestination("search")
