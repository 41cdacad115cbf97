/*
 * Carries a cart total, a discount and a nearly-sold-out flag.
 */
package app.cart.abandon

data class AbandonerItem(
    val totalAmount: Int,
    val discountAmount: Int,
    val anyItemNearlySoldOut: Boolean,
)
