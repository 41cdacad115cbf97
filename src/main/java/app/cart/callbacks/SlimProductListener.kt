package app.cart.callbacks

import com.velvevex.mobile.model.local.SlimProduct

/**
 * Clicks in the shopping list section of the cart (ShoppingListInCart, EmptyCartView).
 */
interface SlimProductListener {
    fun onProductSelected(product: SlimProduct)
    fun onProductRemoved(product: SlimProduct)
    fun onDismissed()
}
