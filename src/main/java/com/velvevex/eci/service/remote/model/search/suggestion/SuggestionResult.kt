/*
 * Top-level suggestion response; the capitalised SuggestionCollections key maps to the list, which
 * defaults to empty.
 */
package com.velvevex.eci.service.remote.model.search.suggestion

import com.fasterxml.jackson.annotation.JsonProperty

data class SuggestionResult(
    @JsonProperty("SuggestionCollections")
    val suggestionCollections: List<SuggestionCollection> = listOf()
)
