/*
 * Builds the rows of the search suggestion list. Server suggestions become, for each collection,
 * an optional title row, then its suggestion rows, then a separator row when another collection
 * follows. Search history becomes one translated title row followed by one HISTORY row per entry.
 * The trends flag decides whether server suggestions are typed TOP_TRENDS or SUGGESTIONS.
 */
package com.velvevex.eci.service.viewstatemodel.mapper

import app.model.SearchHistoryEntity
import app.resources.ResourceIdsSecond
import app.translation.TranslationFormatter
import com.velvevex.eci.service.viewstatemodel.search.SearchSuggestionBaseItemModel
import com.velvevex.eci.service.viewstatemodel.search.SearchSuggestionItemModel
import com.velvevex.eci.service.viewstatemodel.search.SearchSuggestionSeperatorItemModel
import com.velvevex.eci.service.viewstatemodel.search.SearchSuggestionTitleItemModel
import com.velvevex.eci.service.viewstatemodel.search.SearchSuggestionType
import com.velvevex.mobile.model.remote.search.suggestion.Suggestion
import com.velvevex.mobile.model.remote.search.suggestion.SuggestionResult

/**
 * Only the search term is carried over into the suggestion.
 */
internal fun SearchHistoryEntity.toSuggestion() =
    Suggestion(searchTerm)

internal fun SuggestionResult.mapSuggestionResultToItems(
    trends: Boolean = false
): List<SearchSuggestionBaseItemModel> {
    val suggestionList = mutableListOf<SearchSuggestionBaseItemModel>()

    // A collection with empty text gets no title row, but its suggestions are still added.
    suggestionCollections.forEachIndexed { index, suggestionCollection ->
        if (suggestionCollection.text.isNotEmpty()) {
            suggestionList.add(
                SearchSuggestionTitleItemModel(suggestionCollection.text)
            )
        }

        val suggestions = suggestionCollection.suggestions.mapSuggestionsToItems(trends)
        suggestionList.addAll(suggestions)

        // Separators go only between collections: three collections give two separators and none
        // at the end.
        if (index < suggestionCollections.lastIndex) {
            suggestionList.add(SearchSuggestionSeperatorItemModel())
        }
    }

    return suggestionList
}

internal fun List<SearchHistoryEntity>.mapHistoryToItems(
    translationUtils: TranslationFormatter
): List<SearchSuggestionBaseItemModel> {
    val suggestionList = mutableListOf<SearchSuggestionBaseItemModel>()

    // An empty history gives an empty list, so no title row is shown.
    if (isNotEmpty()) {
            suggestionList.add(
            SearchSuggestionTitleItemModel(translationUtils.getTranslatedString(ResourceIdsSecond.searchHistoryTitle))
        )
        map { it.toSuggestion() }.forEach { suggestion ->
            suggestionList.add(
                SearchSuggestionItemModel(
                    suggestion = suggestion,
                    suggestionType = SearchSuggestionType.HISTORY
                )
            )
        }
    }

    return suggestionList
}

/**
 * Every item in one call gets the same type: TOP_TRENDS when trends is true, otherwise
 * SUGGESTIONS.
 */
internal fun List<Suggestion>.mapSuggestionsToItems(
    trends: Boolean
): List<SearchSuggestionItemModel> =
    map {
        SearchSuggestionItemModel(
            it,
            if (trends) {
                SearchSuggestionType.TOP_TRENDS
            } else {
                SearchSuggestionType.SUGGESTIONS
            }
        )
    }
