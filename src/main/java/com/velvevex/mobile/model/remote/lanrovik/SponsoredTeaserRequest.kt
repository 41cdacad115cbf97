/*
 * Holds a teaser request whose fields, unlike SponsoredTeaserBody, all lack defaults; countFill
 * maps to the JSON key count_fill.
 */
package com.velvevex.mobile.model.remote.lanrovik

import com.fasterxml.jackson.annotation.JsonProperty

data class SponsoredTeaserRequest(
    val session: String,
    val slot: Int,
    val targets: SponsoredAdRequestTargets,
    val internal: Boolean,
    val count: Int,
    @JsonProperty("count_fill")
    val countFill: Int,
    val width: Int,
    val height: Int
)
