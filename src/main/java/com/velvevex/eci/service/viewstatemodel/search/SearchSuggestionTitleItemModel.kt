/*
 * A heading row whose text defaults to empty. Its itemType is always VIEW_TYPE_TITLE.
 */
package com.velvevex.eci.service.viewstatemodel.search

data class SearchSuggestionTitleItemModel(
    val title: String = "",
) : SearchSuggestionBaseItemModel() {
    override val itemType: Int
        get() = VIEW_TYPE_TITLE
}
