/*
 * One stock entry per store and product, holding a live quantity as a Double, an update time
 * string, an availability flag and an indicator.
 */
package com.velvevex.mobile.store.availability.data.remote.stock.model.response.livebulk

data class BulkProductStockResult(
    val liveStock: Double,
    val lastStockUpdateTime: String,
    val liveStockAvailable: Boolean,
    val storeId: String,
    val productId: String,
    val stockIndicator: Double
)
