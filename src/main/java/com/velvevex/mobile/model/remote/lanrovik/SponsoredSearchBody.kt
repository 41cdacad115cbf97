/*
 * Holds a text slot, an ad cap and a position list, defaulting to empty or zero.
 */
package com.velvevex.mobile.model.remote.lanrovik

data class SponsoredSearchBody(
    val slot: String = "",
    val maxNumberOfAds: Int = 0,
    val positions: List<Int> = emptyList()
)
