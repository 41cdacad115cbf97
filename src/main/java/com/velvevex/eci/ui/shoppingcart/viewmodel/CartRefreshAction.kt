/*
 * Invoking it asks the view model to reload the cart.
 */
package com.velvevex.eci.ui.shoppingcart.viewmodel

internal class CartRefreshAction(private val model: ShoppingCartViewModel) : () -> Unit {
    override fun invoke() = model.reloadCart()
}
