/*
 * Groups a session, integer slot, targets, a flag and two counts into one immutable value; Jackson
 * writes countFill under the key count_fill.
 */
package com.velvevex.mobile.model.remote.lanrovik

import com.fasterxml.jackson.annotation.JsonProperty

data class SponsoredCategoriesRequest(
    val session: String,
    val slot: Int,
    val targets: SponsoredAdRequestTargets,
    val internal: Boolean,
    val count: Int,
    @JsonProperty("count_fill") val countFill: Int,
)
