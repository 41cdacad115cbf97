/*
 * Turns bulk stock results for a store into map markers. Each result's live-stock flag and numeric
 * indicator go through StockIndicatorMapper to a StockIndicator. That indicator then picks the
 * marker drawable, the signet drawables and label, and whether the store is shown. The marker also
 * depends on whether the store is the selected one or the user's own, found by comparing ids.
 * toBulkStockModel and toBulkVariantStockModel run the same steps, one for a product result and
 * one for a variant result. The helpers hold no state, so they can be called in any order.
 */
package app.store.stock

import resources.Drawables
import resources.Strings

import app.product.model2.StockIndicator
import app.product.model2.FenteRoSignet
import app.product.model2.StoreStockMarker
import app.store.StoreInfo

import com.velvevex.mobile.store.availability.data.remote.stock.model.response.livebulk.BulkProductStockResult
import com.velvevex.mobile.store.availability.data.remote.stock.model.response.livebulk.BulkProductVariantStock

class BulkStockMapper(
    private val stockIndicatorMapper: StockIndicatorMapper
) {

    /**
     * Plain store marker, used when there is no stock state to show. The combined case is tested
     * first, so a store that is both selected and the user's gets the selected my-store marker
     * rather than either single-flag one.
     */
    fun getStoreStateResId(
        isSelected: Boolean,
        isUsersStore: Boolean
    ): Int {
        return when {
            isSelected && isUsersStore -> Drawables.marker_store_my_store_selected
            isUsersStore -> Drawables.marker_store_my_store
            isSelected -> Drawables.marker_store_selected
            else -> Drawables.marker_store_default
        }
    }

    fun getStockStateResId(
        stockIndicator: StockIndicator,
        isSelected: Boolean,
        isUsersStore: Boolean
    ): Int {
        // Only SOLD_OUT, LOW and AVAILABLE get stock-coloured markers; the other three indicators
        // fall back to the plain store marker with the same selection rules.
        return when (stockIndicator) {
            StockIndicator.SOLD_OUT -> getSoldOutResId(isSelected, isUsersStore)
            StockIndicator.LOW -> getLowStockResId(isSelected, isUsersStore)
            StockIndicator.AVAILABLE -> getAvailableResId(isSelected, isUsersStore)
            StockIndicator.LIVE_STOCK_UNAVAILABLE,
            StockIndicator.NOT_IN_SELECTED_STORE,
            StockIndicator.UNKNOWN -> getStoreStateResId(isSelected, isUsersStore)
        }
    }

    fun isStoreVisible(
        stockIndicator: StockIndicator,
        onlyAvailableStoresVisible: Boolean
    ): Boolean {
        // With the filter off every store is visible; with it on, only LOW and AVAILABLE stay, so
        // SOLD_OUT and all non-stock indicators are hidden.
        return if (!onlyAvailableStoresVisible) {
            true
        } else {
            (stockIndicator == StockIndicator.LOW || stockIndicator == StockIndicator.AVAILABLE)
        }
    }

    /**
     * Builds three parallel values per indicator: the signet drawable, the in-selected drawable
     * (-1 for the three non-stock indicators, which have none), and the label string. The table
     * matches VariantStockMapper.toStockStyle.
     */
    fun getStockStyle(stockIndicator: StockIndicator): FenteRoSignet {
        return FenteRoSignet(
            when (stockIndicator) {
                StockIndicator.SOLD_OUT -> Drawables.store_availability_signet_sold_out
                StockIndicator.LOW -> Drawables.store_availability_signet_low_stock
                StockIndicator.AVAILABLE -> Drawables.store_availability_signet_available
                StockIndicator.LIVE_STOCK_UNAVAILABLE -> Drawables.store_availability_signet_not_in_selected_store
                StockIndicator.NOT_IN_SELECTED_STORE -> Drawables.store_availability_signet_not_in_selected_store
                StockIndicator.UNKNOWN -> Drawables.store_availability_signet_not_in_selected_store
            },
            when (stockIndicator) {
                StockIndicator.SOLD_OUT -> Drawables.store_availability_sold_out_in_selected
                StockIndicator.LOW -> Drawables.store_availability_low_in_selected
                StockIndicator.AVAILABLE -> Drawables.store_availability_available_in_selected
                StockIndicator.LIVE_STOCK_UNAVAILABLE -> -1
                StockIndicator.NOT_IN_SELECTED_STORE -> -1
                StockIndicator.UNKNOWN -> -1
            },
            when (stockIndicator) {
                StockIndicator.SOLD_OUT -> Strings.store_availability_sold_out
                StockIndicator.LOW -> Strings.store_availability_low_stock
                StockIndicator.AVAILABLE -> Strings.store_availability_available
                StockIndicator.LIVE_STOCK_UNAVAILABLE -> Strings.store_availability_live_stock_unavailable
                StockIndicator.NOT_IN_SELECTED_STORE -> Strings.store_availability_not_in_selected_store
                StockIndicator.UNKNOWN -> Strings.store_availability_unknown
            }

        )
    }

    /**
     * Uses the same priority order as getStoreStateResId, applied to the sold-out marker set; the
     * two methods below follow it for available and low stock.
     */
    fun getSoldOutResId(isSelected: Boolean, isUsersStore: Boolean): Int {
        return when {
            isSelected && isUsersStore -> Drawables.marker_stock_unavailable_my_store_selected
            isUsersStore -> Drawables.marker_stock_unavailable_my_store
            isSelected -> Drawables.marker_stock_unavailable_selected
            else -> Drawables.marker_stock_unavailable_default
        }
    }

    fun getAvailableResId(isSelected: Boolean, isUsersStore: Boolean): Int {
        return when {
            isSelected && isUsersStore -> Drawables.marker_stock_available_my_store_selected
            isUsersStore -> Drawables.marker_stock_available_my_store
            isSelected -> Drawables.marker_stock_available_selected
            else -> Drawables.marker_stock_available_default
        }
    }

    fun getLowStockResId(isSelected: Boolean, isUsersStore: Boolean): Int {
        return when {
            isSelected && isUsersStore -> Drawables.marker_stock_low_my_store_selected
            isUsersStore -> Drawables.marker_stock_low_my_store
            isSelected -> Drawables.marker_stock_low_selected
            else -> Drawables.marker_stock_low_default
        }
    }

    fun toBulkStockModel(
        store: StoreInfo,
        bulkProductStockResult: BulkProductStockResult?,
        usersStoreId: String,
        selectedStoreId: String,
        onlyAvailableStoresVisible: Boolean
    ): StoreStockMarker {
        // A null result gives isLiveStockAvailable false, so the mapper returns
        // LIVE_STOCK_UNAVAILABLE. A result with live stock but no indicator passes -1 and becomes
        // UNKNOWN.
        val stockIndicator = stockIndicatorMapper.mapStockIndicator(
            isLiveStockAvailable = bulkProductStockResult?.liveStockAvailable ?: false,
            stockIndicator = bulkProductStockResult?.stockIndicator?.toInt() ?: -1
        )
        // Kotlin's nullable toString turns a missing result or liveStock into the text "null"
        // rather than throwing.
        val stock = bulkProductStockResult?.liveStock.toString()

        // A store can match both ids, e.g. the user's own store while it is selected, and then
        // gets the combined marker.
        val markerRes = getStockStateResId(stockIndicator, selectedStoreId == store.id, usersStoreId == store.id)
        val signetModel = getStockStyle(stockIndicator)
        val isVisible = isStoreVisible(stockIndicator, onlyAvailableStoresVisible)

        return StoreStockMarker(stockIndicator, stock, store, markerRes, signetModel, isVisible)
    }

    fun toBulkVariantStockModel(
        store: StoreInfo,
        bulkProductVariantStock: BulkProductVariantStock?,
        usersStoreId: String,
        selectedStoreId: String,
        onlyAvailableStoresVisible: Boolean
    ): StoreStockMarker {
        // Same steps as toBulkStockModel, reading the variant result's fields; a null variant
        // stock maps to LIVE_STOCK_UNAVAILABLE.
        val stockIndicator = stockIndicatorMapper.mapStockIndicator(
            isLiveStockAvailable = bulkProductVariantStock?.liveStockAvailable ?: false,
            stockIndicator = bulkProductVariantStock?.stockIndicator?.toInt() ?: -1
        )
        val stock = bulkProductVariantStock?.liveStock.toString()

        val markerRes = getStockStateResId(stockIndicator, selectedStoreId == store.id, usersStoreId == store.id)
        val signetModel = getStockStyle(stockIndicator)
        val isVisible = isStoreVisible(stockIndicator, onlyAvailableStoresVisible)

        return StoreStockMarker(stockIndicator, stock, store, markerRes, signetModel, isVisible)
    }
}
