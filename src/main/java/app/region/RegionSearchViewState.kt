/*
 * Immutable state for the region search screen, with a default for every field, so
 * RegionSearchViewState() means empty history, no suggestions, an empty hint and auto-locate off.
 */
package app.region

import android.text.SpannableString
import android.text.Spanned
import app.store.Suggestions
import app.ui.section.SectionItem

data class RegionSearchViewState(
    val searchHistoryListEntries: List<SectionItem> = emptyList(),
    val searchSuggestions: Suggestions = Suggestions(),
    val noSuggestionsHintText: Spanned = SpannableString(""),
    val showLocateUserPositionAutomatically: Boolean = false
)
