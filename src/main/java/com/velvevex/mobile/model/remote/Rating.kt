/*
 * Carries a product's star rating, rating count, rating URLs and size-fit counts in five buckets
 * from very small to very large.
 */
package com.velvevex.mobile.model.remote

/**
 * Every field defaults to zero, false or empty; only the two URL fields are var and can be
 * reassigned after construction.
 */
data class Rating(
    val ratingId: Long = 0,
    val ratingCount: Int = 0,
    val ratingStars: Float = 0f,
    var ratingUrl: String = "",
    var legacyRatingTemplateUrl: String = "",
    val sizeRatingLabel: String = "",
    val sizeRatingOverlayLabel: String = "",
    val isSizeMatchingGood: Boolean = false,
    val sizeFitsVeryLargeCount: Int = 0,
    val sizeFitsLargeCount: Int = 0,
    val sizeFitsGoodCount: Int = 0,
    val sizeFitsSmallCount: Int = 0,
    val sizeFitsVerySmallCount: Int = 0,
    val sizeRatingUrl: String = ""
)
