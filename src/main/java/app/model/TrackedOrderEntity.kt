/*
 * Pairs a cart id with the order id tracked for it.
 */
package app.model

data class TrackedOrderEntity(
    val cartId: String,
    val orderId: String
)
