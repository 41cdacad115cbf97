/*
 * Wraps a cart view-state flow so that each DigitalCartState is logged with its product code and
 * the view model's screen name before it reaches the collector. Every other state passes through
 * unchanged.
 */
package com.velvevex.eci.ui.shoppingcart.viewmodel

import viewstate.CartViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import cartmodel.CartEventLogger

class CartStateFlow(
    private val flow: Flow<CartViewState>,
    private val model: ShoppingCartViewModel
) : Flow<CartViewState> {
    override suspend fun collect(collector: FlowCollector<CartViewState>) =
        flow.collect(object : FlowCollector<CartViewState> {
            override suspend fun emit(value: CartViewState) {
                if (value is CartViewState.DigitalCartState) {
                    CartEventLogger.log(value.productCode, model.screenName())
                }
                collector.emit(value)
            }
        })
}
