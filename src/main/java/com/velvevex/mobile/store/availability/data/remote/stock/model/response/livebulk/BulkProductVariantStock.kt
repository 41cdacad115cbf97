/*
 * Variant-level stock entry with the same fields as the per-product result plus an ean string for
 * each store and product.
 */
package com.velvevex.mobile.store.availability.data.remote.stock.model.response.livebulk

data class BulkProductVariantStock(
    val liveStock: Double,
    val lastStockUpdateTime: String,
    val liveStockAvailable: Boolean,
    val storeId: String,
    val productId: String,
    val ean: String,
    val stockIndicator: Double
)
