/*
 * Passes each shopping cart error it receives straight on to the fragment's showError.
 */
package com.velvevex.eci.ui.product.overview.view.fragment

import app.cart3.ShoppingCartError

internal class ErrorObserver(private val fragment: ProductOverviewFragment) : (ShoppingCartError) -> Unit {
    override fun invoke(error: ShoppingCartError) {
        onError(error)
    }

    private fun onError(error: ShoppingCartError) {
        fragment.showError(error)
    }
}
