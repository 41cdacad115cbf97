/*
 * Builds a live list of sections for the search history screen from the repository's stored
 * suggestions. Each emission becomes one entry per suggestion, plus a translated header that
 * carries the delete callback.
 */
package app.search3

import app.search.SearchSource
import app.store.search.ProductSearchRepository
import app.translation.TranslationFormatter
import app.ui.helpers.ifNotEmpty
import app.ui.section.SectionItem
import app.ui.section.SectionItem.SectionEntry
import app.ui.section.SectionItem.SectionHeader
import country.selection.CountryNameProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SearchHistoryUseCase(
    private val searchRepository: ProductSearchRepository,
    private val getCountryCode: CountryNameProvider,
    private val translationUtils: TranslationFormatter,
) {
    /**
     * The country name is read once, when this function is called, so later emissions keep that
     * country even if the provider changes.
     */
    suspend fun observeSearchHistory(onDeleteSearchHistory: () -> Unit): Flow<List<SectionItem>> =
        searchRepository.observeSuggestions(getCountryCode.getCountryName()).map {
            // The list is made mutable so the header can be inserted in front of the entries.
            val historyItems: MutableList<SectionItem> = it.suggestionList.map {
                SectionEntry(suggest = it)
            }.toMutableList<SectionItem>()
            // The header is only added when there is at least one history entry
            historyItems.ifNotEmpty {
                // Inserting at index 0 puts the header first, so three suggestions give four items
                // with the header on top.
                historyItems.add(
                    0,
                    SectionHeader(
                        translationUtils.getTranslatedString(SearchSource.HISTORY_HEADER),
                        translationUtils.getTranslatedString(SearchSource.HISTORY_DELETE)
                    ) { onDeleteSearchHistory() }
                )
            }
            historyItems
        }
}
