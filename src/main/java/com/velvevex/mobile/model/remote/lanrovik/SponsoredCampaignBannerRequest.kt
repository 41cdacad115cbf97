/*
 * Carries one sponsored campaign banner request, with its category targets held in a separate
 * nested object.
 */
package com.velvevex.mobile.model.remote.lanrovik

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Jackson reads and writes countFill under the JSON name count_fill.
 */
data class SponsoredCampaignBannerRequest(
    val session: String,
    val slot: String,
    val count: Int,
    val query: String,
    val targets: SponsoredCampaignBannerTargets,
    val width: Int,
    val height: Int,
    @JsonProperty("count_fill")
    val countFill: Int,
    val internal: Boolean
)
