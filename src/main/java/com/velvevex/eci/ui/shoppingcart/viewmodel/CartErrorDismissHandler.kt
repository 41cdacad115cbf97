/*
 * Handles a dismissed cart error by posting LiveEvent(0) to the view model's error events.
 */
package com.velvevex.eci.ui.shoppingcart.viewmodel

import event.LiveEvent
import carterror.CartError

internal class CartErrorDismissHandler(private val model: ShoppingCartViewModel) : (CartError) -> Unit {
    fun onErrorDismissed(error: CartError) {
        model.errorEvents().postValue(LiveEvent(0))
    }

    override fun invoke(error: CartError) = onErrorDismissed(error)
}
