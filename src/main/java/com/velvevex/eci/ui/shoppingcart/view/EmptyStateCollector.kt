/*
 * Collects Boolean emissions and, on each false, fires two tracking calls; true emissions do
 * nothing.
 */
package com.velvevex.eci.ui.shoppingcart.view

import app.cart.CartViewModel
import kotlinx.coroutines.flow.FlowCollector

class EmptyStateCollector(
    private val fragment: ShoppingCartFragment,
    private val cartViewModel: CartViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) {
            // Goes through the fragment's view model, not the injected one.
            fragment.cartViewModel.trackAdjustCart()
            cartViewModel.trackNativePaymentExperiment()
        }
    }
}
