/*
 * Holds one outcome: a StoreInfo, an error message with an optional exception, or Empty.
 */
package app.store

sealed class StoreResult {
    data class Success(val store: app.store.StoreInfo) : StoreResult()
    data class Error(val message: String, val cause: Exception? = null) : StoreResult()
    object Empty : StoreResult()
}
