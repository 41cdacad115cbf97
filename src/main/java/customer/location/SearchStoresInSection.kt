/*
 * Fetches the stores for a visible map section, together with the current country name.
 */
package customer.location

import app.store.MapSection
import app.store.StoreResult2

import app.store2.StoreFinder

import country.selection.CountryNameProvider

class SearchStoresInSection(
    private val storeSearchRepository: StoreFinder,
    private val getCountryCode: CountryNameProvider,
) {

    suspend operator fun invoke(mapSection: MapSection): StoreResult2 {
        // Below zoom 10 no request is made and Initial is returned; for example, zoom 9.5 gives
        // Initial, while 10.0 triggers a fetch.
        if(mapSection.zoomLevel < 10f) return StoreResult2.Initial

        return storeSearchRepository.fetchMapStores(
            countryCode = getCountryCode.getCountryName(),
            mapSection = mapSection
        )
    }
}
