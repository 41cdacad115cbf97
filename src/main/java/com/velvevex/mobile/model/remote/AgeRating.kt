/*
 * Describes an age rating for remote content, including its logos, texts and a color string.
 */
package com.velvevex.mobile.model.remote

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field has a default, so an instance can be built with no arguments.
 */
data class AgeRating(
    val title: String = "",
    @JsonProperty("AgeRatingLogos")
    val ageRatingLogos: List<AgeRatingLogo> = emptyList(),
    val disclaimerText: String = "",
    val ratingReasons: String = "",
    val contains: String = "",
    val color: String = "",
    val description: String = "",
    val detailDescription: String = "",
)
