/*
 * Holds teaser settings with a default for every field, so SponsoredTeaserBody() yields zero
 * counts and sizes, false and empty lists.
 */
package com.velvevex.mobile.model.remote.lanrovik

import com.fasterxml.jackson.annotation.JsonProperty

data class SponsoredTeaserBody(
    val slot: Int = 0,
    val count: Int = 0,
    val positions: List<Int> = listOf(),
    @JsonProperty("count_fill")
    val countFill: Int = 0,
    val internal: Boolean = false,
    val targetCategories: List<String> = listOf(),
    val width: Int = 0,
    val height: Int = 0
)
