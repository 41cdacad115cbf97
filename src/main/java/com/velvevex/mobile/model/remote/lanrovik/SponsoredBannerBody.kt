package com.velvevex.mobile.model.remote.lanrovik

/**
 * A class representing the body of the request.
 */
data class SponsoredBannerBody(
    val slot: String = "",
    val width: Int = 0,
    val height: Int = 0,
    val tabletWidth: Int = 0,
    val tabletHeight: Int = 0,
    val count: Int = 0,
    val countFill: Int = 0,
    val positions: List<Int> = emptyList()
)
