/*
 * Answers the service check with MapViewState.isLoading(), which is read fresh on each call.
 */
package customer.location

import app.store2.MapViewState

class IsLocationServiceEnabledUseCase(
    private val usersLocationRepository: MapViewState
) {
    operator fun invoke(): Boolean {
        return usersLocationRepository.isLoading()
    }
}
