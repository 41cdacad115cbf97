/*
 * Loads per-store stock for one product and publishes it as a state flow of map markers.
 * loadProductForStore takes an already resolved store list and sends one bulk stock request, plain
 * or variant depending on isVariant. It pairs each store with its result by store id through the
 * mapper, sorts the markers by distance and emits them. updateSelectedStore later reworks the
 * markers of the last Success state without a network call, so it only has an effect after a load
 * has succeeded.
 */
package app.stock

import app.abtest.PreferenceSetting
import app.config.ConfigManager
import app.logging.Logger
import app.product.model2.StoreStockMarker
import app.product.model2.StoreStockState
import app.store.StoreResult2
import app.store.MapSection
import app.store.StoreInfo
import app.store.stock.BulkStockMapper
import app.ui.helpers.lastSegment
import com.velvevex.mobile.store.availability.data.remote.stock.model.livebulk.BulkProductStockRequest
import com.velvevex.mobile.store.availability.data.remote.stock.model.response.livebulk.BulkProductStockResult
import com.velvevex.mobile.store.availability.data.remote.stock.model.response.livebulk.BulkProductStockResultList
import com.velvevex.mobile.store.availability.data.remote.stock.model.response.livebulk.BulkProductVariantStock
import com.velvevex.mobile.store.availability.data.remote.stock.model.response.livebulk.BulkProductVariantStockList
import com.velvevex.mobile.store.data.remote.map.model.GeoLocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.comparisons.compareValues
import kotlin.comparisons.nullsLast
import java.util.concurrent.CancellationException
import store.stock.StockApi
import product.ProductRepository

class StockRepositoryImpl(
    private val stockApi: StockApi,
    private val mapper: BulkStockMapper,
    private val configRepository: ConfigManager
) : ProductRepository {

    /**
     * Starts as an empty Success, so collectors of events get a usable empty list before any load;
     * updateSelectedStore also reads its current value back.
     */
    private var stockState: MutableStateFlow<StoreStockState> =
        MutableStateFlow(StoreStockState.Success(listOf()))

    override val events: Flow<StoreStockState> get() = stockState

    /**
     * The initial section is all zeros and this class never writes it; exposing it as a
     * MutableStateFlow lets callers set the selected section.
     */
    private val selectedStoreState: MutableStateFlow<MapSection> =
        MutableStateFlow(MapSection(0.0, 0.0, 0.0, 0.0, GeoLocation(0.0, 0.0), 0.0f))

    override val selectedStore: MutableStateFlow<MapSection> get() = selectedStoreState

    override suspend fun loadProductForStore(
        countryCode: String,
        storesResult: StoreResult2,
        lidlProductId: String,
        ean: String,
        usersStoreId: String,
        selectedStoreId: String,
        isVariant: Boolean
    ) {
        // Collectors always see Loading first. One final state follows for any Exception other than
        // cancellation, so the UI does not stay in Loading after a failure.
        stockState.emit(StoreStockState.Loading)
        // Read once per load and passed to whichever request path runs, so a changed setting takes
        // effect at the next load or selection update.
        val showOnlyAvailableStores = configRepository.getConfig(PreferenceSetting.ShowOnlyAvailableStores())
        val state = try {
            val newState = when (storesResult) {
                is StoreResult2.Success -> {
                    // The variant path also sends the ean and matches results from the variants
                    // list instead of the stock list.
                    val stockModels = if (isVariant) requestVariantStock(
                            countryCode.lastSegment,
                            storesResult.stores,
                            lidlProductId,
                            ean,
                            usersStoreId,
                            selectedStoreId,
                            showOnlyAvailableStores
                        )
                    else requestStoreStock(
                        countryCode.lastSegment,
                        storesResult.stores,
                        lidlProductId,
                        usersStoreId,
                        selectedStoreId,
                        showOnlyAvailableStores
                    )
                    // Sorts by distance, nearest first; sortedWith is stable, so stores at equal
                    // distance keep the order they arrived in. Example: distances 2.5, 0.8, 1.2
                    // give markers ordered 0.8, 1.2, 2.5.
                    val filterAndSortedStoreStockModels = stockModels.sortedWith(nullsLast(StoreComparator()))
                    StoreStockState.Success(filterAndSortedStoreStockModels)
                }
                is StoreResult2.Error -> StoreStockState.Error(
                    storesResult.message,
                    storesResult.cause
                )
                // A store lookup that has not finished yields an empty Success rather than leaving
                // this flow in Loading.
                StoreResult2.Initial, StoreResult2.Loading -> StoreStockState.Success(listOf())
            }
            newState
        } catch (e: CancellationException) {
            // A cancelled request emits no final state and propagates the cancellation
            throw e
        } catch (e: Exception) {
            // Any other failure, from the API or the mapper, becomes an Error carrying the product
            // id and the exception.
            Logger.d(e)
            StoreStockState.Error(
                "Store Stock Request failed for Examplemart-Product-Number $lidlProductId",
                e
            )
        }
        stockState.emit(state)
    }

    /**
     * Recomputes each marker's icon resource, users-store flag and visibility for a new selection
     * from the stock indicator kept from the last load. If the current state is Loading or Error
     * the call does nothing, so the selection only shows after the next successful load.
     */
    override suspend fun updateSelectedStore(selectedStoreId: String, usersStoreId: String) {
        val oldState = stockState.value
        if (oldState is StoreStockState.Success) {
            val showOnlyAvailableStores = configRepository.getConfig(PreferenceSetting.ShowOnlyAvailableStores())

            // map keeps the list order, so the distance sorting from the load stays intact.
            val updatedStoreStockMarkers = oldState.storeStockMarkers.map { storeStockMarker ->
                val isUsersStore = storeStockMarker.store.id == usersStoreId
                val isSelectedStore = storeStockMarker.store.id == selectedStoreId
                val markerResource = mapper.getStockStateResId(
                    storeStockMarker.stockIndicator,
                    isSelectedStore,
                    isUsersStore
                )
                val isVisible = mapper.isStoreVisible(
                    storeStockMarker.stockIndicator,
                    showOnlyAvailableStores
                )

                // Only these three derived fields change; stock indicator and distance come
                // unchanged from the old marker.
                storeStockMarker.copy(
                    store = storeStockMarker.store.copy(isUsersStore = isUsersStore),
                    markerResource = markerResource,
                    isVisible = isVisible
                )
            }
            stockState.emit(oldState.copy(storeStockMarkers = updatedStoreStockMarkers))
        }
    }

    /**
     * Returns the first entry whose storeId matches, so later duplicates are ignored; a store
     * missing from the response gives null, which the mapper receives as that store's stock.
     */
    fun findStoreStock(
        bulkProductStockResultList: BulkProductStockResultList,
        storeId: String
    ): BulkProductStockResult? =
        bulkProductStockResultList.stock.firstOrNull { it.storeId == storeId }

    fun findVariantStock(
        bulkProductVariantStockList: BulkProductVariantStockList,
        storeId: String
    ): BulkProductVariantStock? =
        bulkProductVariantStockList.variants.firstOrNull { it.storeId == storeId }

    private suspend fun requestStoreStock(
        countryCode: String,
        stores: List<StoreInfo>,
        lidlProductId: String,
        usersStoreId: String,
        selectedStoreId: String,
        showOnlyAvailableStores: Boolean
    ): List<StoreStockMarker> {
        // One request covers every store and the single product, so a load makes one network call
        // whatever the number of stores.
        val stockRequest = BulkProductStockRequest(
            storeIds = stores.map { it.id },
            productIds = listOf(lidlProductId)
        )
        val stockResult = stockApi.getBulkProductStock(countryCode.lastSegment, stockRequest)
        // Keeps the input store order and yields one marker per store, whether or not the response
        // had an entry for it.
        return stores.map {
            mapper.toBulkStockModel(
                it,
                findStoreStock(stockResult, it.id),
                usersStoreId,
                selectedStoreId,
                showOnlyAvailableStores
            )
        }
    }

    private suspend fun requestVariantStock(
        countryCode: String,
        stores: List<StoreInfo>,
        lidlProductId: String,
        ean: String,
        usersStoreId: String,
        selectedStoreId: String,
        showOnlyAvailableStores: Boolean
    ): List<StoreStockMarker> {
        // Same request as the plain path, with the ean added as the only variant.
        val stockRequest = BulkProductStockRequest(
            storeIds = stores.map { it.id },
            productIds = listOf(lidlProductId),
            variants = listOf(ean)
        )
        val stockResultVariants = stockApi.getBulkProductVariantStock(countryCode.lastSegment, stockRequest)
        return stores.map {
            mapper.toBulkVariantStockModel(
                it,
                findVariantStock(stockResultVariants, it.id),
                usersStoreId,
                selectedStoreId,
                showOnlyAvailableStores
            )
        }
    }

    internal class StoreComparator : Comparator<StoreStockMarker> {

        /**
         * Compares distance alone and returns 0 for equal distances; if that value can be null,
         * compareValues orders null before any number.
         */
        override fun compare(o1: StoreStockMarker, o2: StoreStockMarker): Int {
            return compareValues(
                o1.store.distanceStoreToUser.distance,
                o2.store.distanceStoreToUser.distance
            )
        }
    }
}
