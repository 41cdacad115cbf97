/*
 * Holds an integer slot, an ad cap and a position list, each defaulting to zero or empty.
 */
package com.velvevex.mobile.model.remote.lanrovik

data class SponsoredCategoriesBody(
    val slot: Int = 0,
    val maxNumberOfAds: Int = 0,
    val positions: List<Int> = emptyList()
)
