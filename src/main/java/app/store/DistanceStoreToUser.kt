/*
 * Pairs an optional numeric distance with its display text; both default to empty values.
 */
package app.store

data class DistanceStoreToUser(
    val distance: Double? = null,
    val text: String = ""
)
