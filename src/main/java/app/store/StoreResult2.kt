/*
 * States of loading stores: not started, in progress, succeeded with stores, or failed.
 */
package app.store

sealed class StoreResult2 {
    object Initial : StoreResult2()
    object Loading : StoreResult2()
    data class Success(val stores: List<StoreInfo>) : StoreResult2()
    data class Error(val message: String, val cause: Exception? = null) : StoreResult2()
}
