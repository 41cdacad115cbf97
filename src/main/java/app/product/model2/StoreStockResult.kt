/*
 * Store stock outcome is idle, loading, success with detail, or error with message and optional
 * cause.
 */
package app.product.model2

sealed class StoreStockResult {
    object Loading : StoreStockResult()
    data class Success(val storeStockDetail: StoreStockDetail) : StoreStockResult()
    data class Error(val message: String, val cause: Exception?) : StoreStockResult()
    object Idle : StoreStockResult()
}
