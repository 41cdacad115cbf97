/*
 * Carries the same five fields as StoreProductStock in a different order, so positional
 * constructor arguments and destructuring positions differ between them.
 */
package com.velvevex.mobile.store.availability.data.remote.stock.model.response.livedata

data class StoreProductVariant (
    val liveStock: Double,
    val lastStockUpdateTime: String,
    val liveStockAvailable: Boolean,
    val stockIndicator: Double,
    val itemGroup: Int
)
