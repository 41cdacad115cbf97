package app.model.store

import com.velvevex.mobile.model.remote.Store

/**
 * A store as the store finder shows it: the server's store, its position scaled by 100000
 * (posX the longitude, posY the latitude) and its distance in kilometres from the last known
 * position, null while none is known.
 */
data class StoreModel(
    val store: Store,
    val distance: Double?
) {
    val storeId: String get() = store.storeId
    val warehouseId: String get() = store.warehouseKey
    val posX: Double get() = store.x.toDouble()
    val posY: Double get() = store.y.toDouble()

    fun getPhoneNumber(): String? = store.phone
}
