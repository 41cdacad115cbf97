/*
 * Unchecks select-all and empties the current cart's item list in place; does nothing while the
 * cart is unset.
 */
package com.velvevex.eci.ui.shoppingcart.viewmodel

import androidx.lifecycle.LiveData
import cartdata.CartModel

internal class ClearItemsAction(
    private val cart: LiveData<CartModel>
) : () -> Unit {

    override fun invoke() = cleanUpCart()

    private fun cleanUpCart() {
        cart.value?.allSelected = false
        cart.value?.items?.clear()
    }
}
