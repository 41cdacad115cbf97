/*
 * Lists the category IDs that a sponsored campaign banner request targets.
 */
package com.velvevex.mobile.model.remote.lanrovik

data class SponsoredCampaignBannerTargets(
    val category: List<String>,
)
