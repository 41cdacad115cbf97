/*
 * Wraps the per-store, per-product stock entries in a single stock list.
 */
package com.velvevex.mobile.store.availability.data.remote.stock.model.response.livebulk

data class BulkProductStockResultList(
    val stock: List<BulkProductStockResult>
)
