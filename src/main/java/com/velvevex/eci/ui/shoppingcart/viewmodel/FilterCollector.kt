/*
 * Wraps a downstream collector and forwards every cart state except error states, which are
 * dropped without reaching the downstream collector.
 */
package com.velvevex.eci.ui.shoppingcart.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import viewstate.CartViewState

class FilterCollector(
    private val collector: FlowCollector<CartViewState>
) : FlowCollector<CartViewState> {

    override suspend fun emit(value: CartViewState) {
        if (value !is CartViewState.ErrorState) {
            collector.emit(value)
        }
    }
}
