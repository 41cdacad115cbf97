/*
 * Reports whether a state is a loaded cart holding at least one real cart item.
 */
package com.velvevex.eci.ui.shoppingcart.viewmodel

import cartdata.CartEntry
import viewstate.CartViewState

internal object HasItemsPredicate : (CartViewState) -> Boolean {
    override fun invoke(state: CartViewState): Boolean {
        // Any other state gives false, as does a loaded list holding only non-item entries such as
        // headers.
        if (state !is CartViewState.DigitalCartState) return false
        val remaining = state.items.filterIsInstance<CartEntry.CartItem>()
        return remaining.isNotEmpty()
    }
}
