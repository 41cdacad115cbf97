package favorites

import app.model.store.StoreModel

/**
 * The "my store" switch of the store detail turned on (region true) or off for a store.
 */
data class FavoriteChange(val store: StoreModel, val region: Boolean) {
    val storeId: String get() = store.storeId
}
