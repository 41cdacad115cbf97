/*
 * Suspends while collecting canCheckoutFlow into an EmptyStateCollector, until the flow completes
 * or the coroutine is cancelled.
 */
package com.velvevex.eci.ui.shoppingcart.view

import app.cart.CartViewModel

internal suspend fun observeEmptyState(
    cartViewModel: CartViewModel,
    fragment: ShoppingCartFragment
) {
    cartViewModel.canCheckoutFlow.collect(EmptyStateCollector(fragment, cartViewModel))
}
