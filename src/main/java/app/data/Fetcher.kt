/*
 * Supplies an AvailabilityState through a single suspending fetch call.
 */
package app.data

import app.product.model2.AvailabilityState

public interface Fetcher {
    public suspend fun fetch(): AvailabilityState
}
