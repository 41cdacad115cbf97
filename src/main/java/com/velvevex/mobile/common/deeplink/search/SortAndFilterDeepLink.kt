/*
 * Deep link to sortAndFilter, with the campaign flag defaulting to false.
 */
package com.velvevex.mobile.common.deeplink.search

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

data class SortAndFilterDeepLink(val isFromCampaign: Boolean = false) : DeepLinkDestination("sortAndFilter")
