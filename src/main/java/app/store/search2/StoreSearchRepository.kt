/*
 * Turns store-search API responses into results for StoreFinder callers. Each fetch queries
 * StoreSearchService, passes every returned store through StoreDetailsLoader, and wraps the
 * outcome in a StoreResult or StoreResult2 variant. Caught failures are logged and mapped to
 * variants instead of being thrown.
 */
package app.store.search2

import logging.Logger
import app.store.MapSection
import app.store.StoreResult
import app.store.StoreResult2
import app.store.api.StoreSearchService
import app.store2.StoreFinder
import app.storedetails.StoreDetailsLoader
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

class StoreSearchRepository(
    private val storeApi: StoreSearchService,
    private val mapper: StoreDetailsLoader,
) : StoreFinder {

    /**
     * A null API response produces Empty rather than Error.
     */
    override suspend fun fetchStore(countryCode: String, positionId: String): StoreResult {
        return try {
            storeApi.getStoreByPositionId(countryCode, positionId)?.let { store ->
                StoreResult.Success(mapper.loadStoreDetails(store))
            } ?: StoreResult.Empty
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.instance.d(e)
            // A KotlinNullPointerException is reported as no store found, not as a failure.
            if (e is KotlinNullPointerException) {
                StoreResult.Empty
            } else {
                StoreResult.Error("Store search failed for: $countryCode / $positionId")
            }
        }
    }

    override suspend fun fetchMapStores(
        countryCode: String,
        mapSection: MapSection,
    ): StoreResult2 {
        // Only IOException and KotlinNullPointerException are caught here, so any other exception
        // reaches the caller.
        return try {
            val stores = storeApi.getStoresByArea(
                cc = countryCode,
                ys = mapSection.yStart,
                yd = mapSection.yDelta,
                xs = mapSection.xStart,
                xd = mapSection.xDelta
            )?.stores
                ?.map { store ->
                    mapper.loadStoreDetails(store)
                } ?: listOf()

            StoreResult2.Success(stores)
        } catch (e: IOException) {
            Logger.instance.d(e)
            StoreResult2.Error("Store search failed for: $countryCode / $mapSection")
        } catch (e: KotlinNullPointerException) {
            Logger.instance.d(e)
            StoreResult2.Initial
        }
    }


}
