/*
 * Decides where the map should centre. It uses the user's saved store location when there is one,
 * and otherwise whatever the location status use case reports.
 */
package app.store.usecase

import app.store.MapLocationState
import app.store.UserStoreState
import app.usecase.UsersStoreUseCase
import customer.location.LocationStatusUseCase

class StoreLocationUseCase(
    private val getUsersStore: UsersStoreUseCase,
    private val getUsersLocation: LocationStatusUseCase,
) {
    suspend fun loadUsersLocation(): MapLocationState {
        return when (val userStore = getUsersStore.getUsersStore()) {
            is UserStoreState.Empty -> {
                // The location status result is returned as it is, without changes.
                getUsersLocation()
            }

            is UserStoreState.Store2 -> {
                val storeGeoLocation = userStore.userStore.geoLocation
                MapLocationState.StoreLocation(storeGeoLocation)
            }
        }
    }
}
