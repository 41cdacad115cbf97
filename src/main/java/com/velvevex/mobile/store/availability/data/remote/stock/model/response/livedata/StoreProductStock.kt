/*
 * Immutable value holding a live stock amount, its availability flag, a stock indicator, an item
 * group and an update-time string.
 */
package com.velvevex.mobile.store.availability.data.remote.stock.model.response.livedata

data class StoreProductStock (
    val lastStockUpdateTime: String,
    val liveStock: Double,
    val liveStockAvailable: Boolean,
    val stockIndicator: Double,
    val itemGroup: Int
)
