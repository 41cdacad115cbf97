/*
 * Carries a start and a delta for each of the y and x axes.
 */
package app.store.model

data class StoresRequest(
    val yStart: Double,
    val yDelta: Double,
    val xStart: Double,
    val xDelta: Double
)
