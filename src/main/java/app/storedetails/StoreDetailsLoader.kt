/*
 * Turns a remote Store into the StoreInfo for a details screen. It joins address parts into
 * trimmed strings and scales coordinates down to degrees. It asks StoreLocationHelper for distance
 * and features, always in kilometres here, and asks StoreSelector whether this is the user's
 * chosen store.
 */
package app.storedetails

import app.store.StoreInfo
import app.store.UserStoreState
import app.store2.StoreSelector
import com.velvevex.mobile.model.remote.Store

class StoreDetailsLoader(
    private val storeUtils: StoreLocationHelper,
    private val usersStoreRepository: StoreSelector
) {

    suspend fun loadStoreDetails(store: Store): StoreInfo {
        // Store coordinates are scaled by 100000
        return StoreInfo(
            id = store.storeId,
            streetAndHouseNumber = "${store.street} ${store.housenumber}".trim(),
            zipCodeCityAndDistrict = "${store.zipcode} ${store.city} ${store.citydistrict}".trim(),
            isUsersStore = isUsersStore(store.storeId),
            openingHours = removeTrailingBreaks(store.oh),
            distanceStoreToUser = storeUtils.distanceToStore(
                store.y / 100000.0,
                store.x / 100000.0,
                false
            ),
            latitude = store.y / 100000.0,
            longitude = store.x / 100000.0,
            characteristics = storeUtils.toStoreFeatures(store),
            storeOperatorUrl = store.storeOperatorUrl ?: "",
            store = store
        )
    }

    suspend fun isUsersStore(storeId: String): Boolean {
        val selection = usersStoreRepository.getSelection()
        // Only a Store2 selection counts; any other selection state gives false.
        return selection is UserStoreState.Store2 &&
                selection.userStore.storeId == storeId
    }

    private fun removeTrailingBreaks(source: String): String {
        var s = source
        // Repeats until nothing changes, so several trailing tags with whitespace between them all
        // go; e.g. "8-20<br> <br>" becomes "8-20<br>", then "8-20".
        while (s != s.removeSuffix("<br>").trimEnd()) {
            s = s.removeSuffix("<br>").trimEnd()
        }
        return s
    }
}
