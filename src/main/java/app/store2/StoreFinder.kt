package app.store2

import app.store.MapSection
import app.store.StoreResult
import app.store.StoreResult2

/**
 * Abstraction for retrieving store information.
 */
interface StoreFinder {

    /**
     * Retrieve store details for a given position id.
     *
     * @param countryCode The country the store belongs to.
     * @param positionId The identifier of the position/store to fetch.
     */
    suspend fun fetchStore(countryCode: String, positionId: String): StoreResult

    /**
     * Fetch stores for a map section.
     *
     * @param countryCode The country the stores belong to.
     * @param mapSection The map section for which to fetch stores.
     */
    suspend fun fetchMapStores(countryCode: String, mapSection: MapSection): StoreResult2
}
