/*
 * Sets a product's cart quantity through the cart updater, sending its ERP code, the captured
 * quantity and the product's own price.
 */
package com.velvevex.eci.ui.shoppingcart.viewmodel

import com.velvevex.mobile.model.local.SlimProduct
import kotlinx.coroutines.CoroutineScope

internal class UpdateProductQuantityCoroutine(
    private val model: ShoppingCartViewModel,
    private val product: SlimProduct,
    private val quantity: Int
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.cartUpdater().setProductQuantity(
            product.productErp,
            quantity,
            product.price
        )
    }
}
