/*
 * Deep link to searchResults; by default the query is empty and not flagged as opened with one.
 */
package com.velvevex.mobile.common.deeplink.search

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

data class SearchResultsDeepLink(
    val query: String = "",
    val searchOpenedWithQuery: Boolean = false,
) : DeepLinkDestination("searchResults")
