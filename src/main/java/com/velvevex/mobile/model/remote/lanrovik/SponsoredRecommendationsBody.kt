/*
 * Holds a text slot, an ad cap and one position, defaulting to empty or zero.
 */
package com.velvevex.mobile.model.remote.lanrovik

data class SponsoredRecommendationsBody(
    val slot: String = "",
    val maxNumberOfAds: Int = 0,
    val position: Int = 0
)
