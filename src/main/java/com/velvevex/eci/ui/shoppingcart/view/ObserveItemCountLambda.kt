/*
 * Suspends, feeding every cartCountFlow value to an ItemCountCollector that updates the fragment's
 * toolbar menu.
 */
package com.velvevex.eci.ui.shoppingcart.view

import app.cart.CartViewModel

internal suspend fun observeItemCount(
    cartViewModel: CartViewModel,
    fragment: ShoppingCartFragment
) {
    cartViewModel.cartCountFlow.collect(ItemCountCollector(fragment))
}
