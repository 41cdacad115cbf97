/*
 * Collects cart states and refreshes the sold-out alert for each CartState.Cart emission; every
 * other state is ignored.
 */
package com.velvevex.eci.ui.shoppingcart.view

import app.cart.CartViewModel
import app.cart4.CartState
import kotlinx.coroutines.flow.FlowCollector

class EventCollector(
    private val cartViewModel: CartViewModel
) : FlowCollector<CartState> {
    override suspend fun emit(value: CartState) {
        when (value) {
            is CartState.Cart -> cartViewModel.updateSoldOutAlert(value)
            else -> {}
        }
    }
}
