/*
 * Holds a rating's id, count, stars and URL; only ratingUrl can be reassigned.
 */
package com.velvevex.eci.service.remote.model

data class Rating(
    val ratingId: Long = 0L,
    val ratingCount: Int = 0,
    val ratingStars: Float = 0f,
    var ratingUrl: String = ""
)
