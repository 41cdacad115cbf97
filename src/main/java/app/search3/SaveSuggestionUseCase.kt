/*
 * Stores a search suggestion in the repository, scoped to the country name the provider gives at
 * call time.
 */
package app.search3

import app.store.SearchSuggestion
import app.store.search.ProductSearchRepository
import country.selection.CountryNameProvider

class SaveSuggestionUseCase(
    private val searchRepository: ProductSearchRepository,
    private val getCountryCode: CountryNameProvider,
) {
    suspend operator fun invoke(suggest: SearchSuggestion): Long {
        // The Long from saveSuggestion is returned unchanged.
        return searchRepository.saveSuggestion(suggest, getCountryCode.getCountryName())
    }
}
