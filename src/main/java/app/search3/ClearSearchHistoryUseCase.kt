/*
 * Calls the repository's refreshCountry with the provider's current country name and suspends
 * until the repository returns.
 */
package app.search3

import app.store.search.ProductSearchRepository
import country.selection.CountryNameProvider

class ClearSearchHistoryUseCase(
    private val searchRepository: ProductSearchRepository,
    private val getCountryCode: CountryNameProvider,
) {
    suspend operator fun invoke() {
        searchRepository.refreshCountry(getCountryCode.getCountryName())
    }
}
