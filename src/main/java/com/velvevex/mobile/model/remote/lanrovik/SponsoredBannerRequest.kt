/*
 * Request body describing how many sponsored banners to fetch and their size.
 */
package com.velvevex.mobile.model.remote.lanrovik

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JsonProperty annotation makes Jackson use the key count_fill for countFill.
 */
data class SponsoredBannerRequest(
    val session: String, val slot: String, val count: Int, val query: String,
    val targets: SponsoredBannerTargets, val width: Int, val height: Int,
    @JsonProperty("count_fill") val countFill: Int, val internal: Boolean
)
