/*
 * Holds the fields of a sponsored search request; Jackson maps countFill to the JSON key
 * count_fill.
 */
package com.velvevex.mobile.model.remote.lanrovik

import com.fasterxml.jackson.annotation.JsonProperty

data class SponsoredSearchRequest(
    val session: String,
    val slot: String,
    val count: Int,
    val query: String,
    val targets: SponsoredSearchTargets,
    @JsonProperty("count_fill")
    val countFill: Int,
    val internal: Boolean
)
