/*
 * Wraps the variant-level stock entries in a single list named variants.
 */
package com.velvevex.mobile.store.availability.data.remote.stock.model.response.livebulk

data class BulkProductVariantStockList(
    val variants: List<BulkProductVariantStock>
)
