/*
 * Bulk stock query holding store and product ID lists, with variants defaulting to empty.
 */
package com.velvevex.mobile.store.availability.data.remote.stock.model.livebulk

data class BulkProductStockRequest(
    val storeIds: List<String>,
    val productIds: List<String>,
    val variants: List<String> = emptyList()
)
