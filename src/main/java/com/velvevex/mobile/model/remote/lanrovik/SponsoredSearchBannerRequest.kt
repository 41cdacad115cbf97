/*
 * Bundles a session, text slot, query, targets, width, height, flag and two counts into one
 * immutable value; Jackson writes countFill under the key count_fill.
 */
package com.velvevex.mobile.model.remote.lanrovik

import com.fasterxml.jackson.annotation.JsonProperty

data class SponsoredSearchBannerRequest(
    val session: String,
    val slot: String,
    val count: Int,
    val query: String,
    val targets: SponsoredSearchBannerTargets,
    val width: Int,
    val height: Int,
    @JsonProperty("count_fill") val countFill: Int,
    val internal: Boolean,
)
