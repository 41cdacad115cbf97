/*
 * Sealed states for availability: pending, available, or unavailable with an error message.
 */
package app.product.model2

sealed class AvailabilityState {
    object Pending : AvailabilityState()

    object Available : AvailabilityState()

    data class Unavailable(val errorMessage: String) : AvailabilityState()
}
