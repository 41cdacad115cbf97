/*
 * Carries a product's image URL, id and discount flag for checkout.
 */
package app.checkout3

data class GoToCheckoutProduct(
    val imageUrl: String,
    val productId: Long,
    val hasDiscount: Boolean
)
