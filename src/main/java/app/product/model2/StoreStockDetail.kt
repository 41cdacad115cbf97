/*
 * Bundles one store's address, distance, stock amount and availability indicator.
 */
package app.product.model2

data class StoreStockDetail(
    val isVariant: Boolean,
    val street: String,
    val address: String,
    val distance: String,
    val stock: Double,
    val stockIndicator: StockIndicator
)
