/*
 * Describes one age-rating logo and an optional click target.
 */
package com.velvevex.mobile.model.remote

data class AgeRatingLogo(
    val logoUrl: String,
    val clickContentUrl: String = "",
)
