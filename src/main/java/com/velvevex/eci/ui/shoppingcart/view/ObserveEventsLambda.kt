/*
 * Suspends, sending every cartItemsFlow emission to an EventCollector bound to the same view
 * model.
 */
package com.velvevex.eci.ui.shoppingcart.view

import app.cart.CartViewModel

internal suspend fun observeEvents(
    cartViewModel: CartViewModel
) {
    cartViewModel.cartItemsFlow.collect(EventCollector(cartViewModel))
}
