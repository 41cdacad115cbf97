package com.velvevex.eci.ui.shoppingcart.viewmodel

import androidx.lifecycle.LiveData
import cartdata.CartModel
import operation.OperationType

// Replaces the current selection with a single new entry while selection is enabled.
internal class ReplaceSelectionListener(
    private val cart: LiveData<CartModel>,
    private val model: ShoppingCartViewModel
) : (Int?) -> Unit {

    override fun invoke(size: Int?) = onSelectionReplaced(size)

    private fun onSelectionReplaced(size: Int?) {
        // Disabled selection or no cart value leaves items untouched.
        if (cart.value?.selectionEnabled == true) {
            cart.value?.items?.clear()
            // Items then hold exactly one entry; size may be null.
            cart.value?.items?.add(model.commandFactory.create(OperationType.SELECTION, size))
        }
    }
}
