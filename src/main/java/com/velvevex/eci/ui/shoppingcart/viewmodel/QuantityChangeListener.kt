/*
 * Handles a quantity picked for one cart item: a non-null value is saved on the IO dispatcher
 * within the view model's scope, and the row is refreshed either way.
 */
package com.velvevex.eci.ui.shoppingcart.viewmodel

import androidx.lifecycle.viewModelScope
import cartdata.CartEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class QuantityChangeListener(
    private val model: ShoppingCartViewModel,
    private val item: CartEntry.CartItem
) : (Int?) -> Unit {
    override fun invoke(qty: Int?) {
        if (qty != null) {
            model.viewModelScope.launch(Dispatchers.IO) {
                UpdateQuantityCoroutine(model, item, qty).run()
            }
        }
        // Runs right away, before the launched save completes, and also when qty is null.
        model.refreshRow(item.productId)
    }
}
