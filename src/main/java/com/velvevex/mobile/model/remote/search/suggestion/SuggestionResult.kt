/*
 * Top level of a suggestion response, holding collections read from the JSON key
 * SuggestionCollections.
 */
package com.velvevex.mobile.model.remote.search.suggestion

import com.fasterxml.jackson.annotation.JsonProperty

data class SuggestionResult (
    @JsonProperty("SuggestionCollections")
    val suggestionCollections: List<SuggestionCollection> = emptyList()
)
