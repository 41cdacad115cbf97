/*
 * Saves a new quantity for one cart item through the view model's cart updater, suspending until
 * it returns.
 */
package com.velvevex.eci.ui.shoppingcart.viewmodel

import cartdata.CartEntry

internal class UpdateQuantityCoroutine(
    private val model: ShoppingCartViewModel,
    private val item: CartEntry.CartItem,
    private val quantity: Int
) {
    suspend fun run() {
        model.cartUpdater.update(item.productId, quantity)
    }
}
