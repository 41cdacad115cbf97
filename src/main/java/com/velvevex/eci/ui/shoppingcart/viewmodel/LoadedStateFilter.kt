package com.velvevex.eci.ui.shoppingcart.viewmodel

import viewstate.CartViewState

// Keeps the flag only while the cart is loaded, otherwise yields null.
internal object LoadedStateFilter {
    /**
     * Example: true with a DigitalCartState gives true; with EmptyState, null.
     */
    operator fun invoke(prev: Boolean, state: CartViewState): Boolean? {
        return when (state) {
            is CartViewState.DigitalCartState -> prev
            else -> null
        }
    }
}
