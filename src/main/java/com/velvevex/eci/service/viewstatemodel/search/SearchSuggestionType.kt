/*
 * The three tags a SearchSuggestionItemModel can carry; they never change its itemType.
 */
package com.velvevex.eci.service.viewstatemodel.search

enum class SearchSuggestionType {
    HISTORY,
    TOP_TRENDS,
    SUGGESTIONS,
}
