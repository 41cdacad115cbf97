/*
 * Suspending callable that makes the cart controller request the shopping cart.
 */
package com.velvevex.eci.ui.start.view.fragment

import app.cart2.CartController

class ReloadCoroutine(
    private val cartController: CartController
) {
    suspend operator fun invoke() {
        cartController.requestShoppingCart()
    }
}
