package com.velvevex.eci.ui.shoppingcart.viewmodel

import cartdata.CartEntry
import cartdata.CartModel
import viewstate.CartViewState

// Builds the displayed rows; a header row is appended when the cart holds items.
internal object BuildItemListFunction {
    operator fun invoke(cart: CartModel, state: CartViewState): List<CartEntry> {
        val items = if (state is CartViewState.DigitalCartState) {
            // A copy, so appending the header never changes the state's own list.
            state.items.toMutableList()
        } else {
            mutableListOf()
        }
        val checkableItems = items.filterIsInstance<CartEntry.CartItem>()
        // The header goes last, and only when at least one CartItem exists.
        if (checkableItems.isNotEmpty()) {
            items.add(CartEntry.HeaderItem(cart))
        }
        return items
    }
}
