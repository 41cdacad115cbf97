package com.velvevex.eci.ui.shoppingcart.viewmodel

import app.cart3.ShoppingCartError as CartError

/**
 * Wraps a (ShoppingCartError) -> Unit callback and forwards each error to it.
 */
internal class ShoppingCartErrorAdapter(
    private val handler: (CartError) -> Unit,
) : (CartError) -> Unit {
    fun dispatchError(shoppingCartError: CartError) {
        handler(shoppingCartError)
    }

    /**
     * Calling the adapter as a function goes through dispatchError, so both routes behave
     * identically.
     */
    override fun invoke(shoppingCartError: CartError) = dispatchError(shoppingCartError)
}
