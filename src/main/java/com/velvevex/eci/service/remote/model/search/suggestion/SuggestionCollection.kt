/*
 * Groups parsed suggestions under one type and heading text.
 */
package com.velvevex.eci.service.remote.model.search.suggestion

import com.fasterxml.jackson.annotation.JsonProperty

data class SuggestionCollection(
    val type: SuggestionType = SuggestionType.UNKOWN,
    val text: String = "",
    @JsonProperty("Suggestions")
    val suggestions: List<Suggestion> = listOf()
)
