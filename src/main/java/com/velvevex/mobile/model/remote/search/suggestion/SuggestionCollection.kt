/*
 * Groups suggestions of one SuggestionType under a text, read from the JSON key Suggestions.
 */
package com.velvevex.mobile.model.remote.search.suggestion

import com.fasterxml.jackson.annotation.JsonProperty

data class SuggestionCollection(
    val type: SuggestionType = SuggestionType.UNKOWN,
    val text: String = "",
    @JsonProperty("Suggestions")
    val suggestions: List<Suggestion> = emptyList()
)
