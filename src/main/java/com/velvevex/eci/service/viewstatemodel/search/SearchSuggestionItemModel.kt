/*
 * Wraps one remote Suggestion as a suggestion row. itemType is always VIEW_TYPE_SUGGESTION,
 * whatever suggestionType holds, but the private type still counts toward equality.
 */
package com.velvevex.eci.service.viewstatemodel.search

import com.velvevex.mobile.model.remote.search.suggestion.Suggestion

data class SearchSuggestionItemModel(
    val suggestion: Suggestion,
    private val suggestionType: SearchSuggestionType,
) : SearchSuggestionBaseItemModel() {
    override val itemType: Int
        get() = VIEW_TYPE_SUGGESTION
}
