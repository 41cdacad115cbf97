/*
 * Runs one suspending fetch through the injected fetcher and returns the availability state it
 * yields.
 */
package app.store.usecase

import app.data.Fetcher
import app.product.model2.AvailabilityState

class PlatformAvailabilityUseCase(
    private val platformServiceAvailability: Fetcher,
) {
    suspend fun checkAvailability(): AvailabilityState {
        return platformServiceAvailability.fetch()
    }
}
