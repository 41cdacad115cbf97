package stores

import app.abtest.PreferenceSetting
import app.config.ConfigManager
import app.model.store.StoreModel

/**
 * Helpers of the store finder's detail: the user's own store, a store's coordinates and its
 * address as one line.
 */
object StoreUtils {

    /** True when the store is the one saved as the user's store. */
    fun isFavorite(storeModel: StoreModel, configRepository: ConfigManager): Boolean {
        val selectedStoreId = configRepository.getConfig(PreferenceSetting.SelectedStore()).storeId
        return selectedStoreId.isNotEmpty() && selectedStoreId == storeModel.storeId
    }

    /** Latitude and longitude of the store (its position is scaled by 100000). */
    fun getCoordinates(storeModel: StoreModel): Pair<Double, Double> =
        Pair(storeModel.posY / 100000, storeModel.posX / 100000)

    /**
     * Street and number, zip code and city. The server's store carries no name, so withName adds
     * nothing.
     */
    fun getAddress(storeModel: StoreModel, withName: Boolean): String {
        val store = storeModel.store
        return listOf(
            "${store.street} ${store.housenumber}".trim(),
            "${store.zipcode} ${store.city} ${store.citydistrict}".trim(),
        ).filter { it.isNotEmpty() }.joinToString(", ")
    }
}
