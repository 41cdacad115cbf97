/*
 * Turns a newly picked quantity for a cart item into a cart update on the IO dispatcher in the
 * view model's scope. Raising the quantity also sends the item's current price, while keeping or
 * lowering it sends only the quantity.
 */
package com.velvevex.eci.ui.shoppingcart.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import cartmodel.CartEntry

internal class QuantityChangeHandler(
    private val model: ShoppingCartViewModel,
    private val oldQuantity: Int,
    private val item: CartEntry.CartItem,
    private val quantity: Int
) : (Int?) -> Unit {
    fun onQuantityChanged(newQuantity: Int?) {
        // A null choice does nothing.
        newQuantity?.let {
            model.viewModelScope.launch(Dispatchers.IO) {
                // This compares against the quantity captured at construction. With an old
                // quantity of 2, a new quantity of 3 takes this branch, and 2 or 1 goes to
                // setQuantity.
                if (it > oldQuantity) {
                    val price = item.priceLiveData.value
                    // If the price LiveData holds no value yet, the increase is dropped.
                    price?.let { priceInfo ->
                        model.cartUpdater().setQuantityWithPrice(
                            item.productErp,
                            it,
                            priceInfo.price
                        )
                    }
                } else {
                    model.cartUpdater().setQuantity(item.productErp, it)
                }
            }
        }
    }

    override fun invoke(newQuantity: Int?) = onQuantityChanged(newQuantity)
}
