/*
 * Forwards a location-based search to the repository. It passes the search term, coordinates and
 * the current country, and returns the repository's Suggestions as they are.
 */
package app.search3

import app.store.Suggestions
import app.store.search.ProductSearchRepository
import country.selection.CountryNameProvider

class NearbyStoreSearchUseCase(
    private val searchRepository: ProductSearchRepository,
    private val getCountryCode: CountryNameProvider,
) {
    suspend operator fun invoke(searchTerm: String, latitude: Double, longitude: Double): Suggestions =
        searchRepository.searchWithLocation(
            searchTerm = searchTerm,
            countryCode = getCountryCode.getCountryName(),
            latitude = latitude,
            longitude = longitude
        )
}
