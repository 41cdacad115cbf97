/*
 * Data class destination that passes "campaigns" to DeepLinkDestination; all four string fields
 * default to empty strings, so it can be built with no arguments.
 */
package com.velvevex.mobile.common.deeplink.campaign

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

data class CampaignOverviewDeepLink(
    val campaignId: String = "",
    val campaignTitle: String = "",
    val campaignDataPath: String = "",
    val previousCampaignOverviewsJson: String = ""
) : DeepLinkDestination("campaigns")
