package com.velvevex.mobile.model.remote.flyer

/**
 * Model that holds flyer page data
 *
 * @param flyerPageId page ID
 * @param number page number
 * @param imageUrl url to normal size image
 * @param thumbnailUrl url to small thumbnail
 * @param zoomImageUrl url to zoom image
 * @param productIds list of IDs of products on this page
 */
data class FlyerPage(
        val flyerPageId: String,
        val number: Int = 0,
        val imageUrl: String = "",
        val thumbnailUrl: String = "",
        val zoomImageUrl: String = "",
        val productIds: List<Long> = mutableListOf()
)
