/*
 * Sealed result of a store stock lookup: loading, success with markers, or error.
 */
package app.product.model2

sealed class StoreStockState {

    data class Success(val storeStockMarkers: List<StoreStockMarker>) : StoreStockState()

    data class Error(val message: String, val cause: Exception?) : StoreStockState()

    object Loading : StoreStockState()
}
