/*
 * Maps a cart view state to text: a DigitalCartState yields its description, and every other state
 * yields an empty string.
 */
package com.velvevex.eci.ui.shoppingcart.viewmodel

import viewstate.CartViewState

internal object ViewStateDescriptionMapper : (CartViewState) -> String {
    override fun invoke(cartViewState: CartViewState): String =
        if (cartViewState is CartViewState.DigitalCartState)
            cartViewState.description
        else
            ""
}
