/*
 * Response model carrying a single liveStockAvailable flag for a product.
 */
package com.velvevex.mobile.store.availability.data.remote.stock.model.response.livedata

data class ProductStockAvailability(
    val liveStockAvailable: Boolean
)
