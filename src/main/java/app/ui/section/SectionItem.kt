/*
 * Rows of a sectioned list: headers with a clickable action use view type 0, and search-suggestion
 * entries use view type 1.
 */
package app.ui.section

import app.store.SearchSuggestion

sealed class SectionItem(val viewType: Int) {
    data class SectionEntry(
        val searchTerm: String = "",
        val suggest: SearchSuggestion,
    ) : SectionItem(1)

    data class SectionHeader(val title: String, val action: String, val onActionClicked: () -> Unit) :
        SectionItem(0)
}
