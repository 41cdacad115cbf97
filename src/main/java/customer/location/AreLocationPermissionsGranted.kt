/*
 * Answers the permission check by returning MapViewState.isSelectionEnabled() as is, read fresh on
 * each call.
 */
package customer.location

import app.store2.MapViewState

class AreLocationPermissionsGranted(
    private val usersLocationRepository: MapViewState
) {
    operator fun invoke(): Boolean {
        return usersLocationRepository.isSelectionEnabled()
    }
}
