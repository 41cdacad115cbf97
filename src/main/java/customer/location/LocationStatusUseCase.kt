/*
 * Works out the map location state in a fixed order: the permission check comes first, then the
 * stored search state, then the service check. A failed permission check gives Hidden whatever the
 * stored state is.
 */
package customer.location

import app.store.MapLocationState

import app.store2.MapViewState

class LocationStatusUseCase(
    private val areLocationPermissionsGranted: AreLocationPermissionsGranted,
    private val isLocationServiceEnabledUseCase: IsLocationServiceEnabledUseCase,
    private val usersLocationRepository: MapViewState
) {

    operator fun invoke(): MapLocationState {
        if (!areLocationPermissionsGranted()) {
            return MapLocationState.Hidden
        }
        val state = usersLocationRepository.getSearchState()
        return when {
            // Only an Idle state is replaced, and it becomes Empty when the service check is
            // false; every other stored state passes through unchanged.
            state == MapLocationState.Idle && !isLocationServiceEnabledUseCase() ->
                MapLocationState.Empty
            else ->
                state
        }
    }
}
