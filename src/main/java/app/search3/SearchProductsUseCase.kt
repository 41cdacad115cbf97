/*
 * Runs a query search in the repository for the provider's current country and returns the
 * resulting MapLocationState.
 */
package app.search3

import app.store.MapLocationState
import app.store.search.ProductSearchRepository
import country.selection.CountryNameProvider

class SearchProductsUseCase(
    private val searchRepository: ProductSearchRepository,
    private val getCountryCode: CountryNameProvider,
) {
    suspend operator fun invoke(searchQuery: String): MapLocationState =
        searchRepository.searchByQuery(searchQuery, getCountryCode.getCountryName())
}
