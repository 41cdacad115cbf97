/*
 * Age rating data. Jackson reads ageRatingLogos from the JSON key "AgeRatingLogos", and absent
 * fields stay null.
 */
package com.velvevex.eci.service.remote.model

import com.fasterxml.jackson.annotation.JsonProperty

data class AgeRating(
    val title: String? = null,
    @JsonProperty("AgeRatingLogos")
    val ageRatingLogos: List<AgeRatingLogo>? = null,
    val disclaimerText: String? = null
)
