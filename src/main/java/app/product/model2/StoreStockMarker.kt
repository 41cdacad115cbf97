/*
 * Links a store to its stock indicator, marker resource, signet and visibility.
 */
package app.product.model2

import app.store.StoreInfo

data class StoreStockMarker(
    val stockIndicator: StockIndicator,
    val stockValue: String,
    val store: StoreInfo,
    val markerResource: Int,
    val signet: FenteRoSignet,
    val isVisible: Boolean
)
