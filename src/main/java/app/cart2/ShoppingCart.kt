/*
 * Declares adding one or several SlimProducts to the cart, with success, error and finish
 * callbacks and an ignoreResponse flag that defaults to true, plus a check of the per-article
 * order-quantity limit.
 */
package app.cart2

import app.cart3.ShoppingCartError
import com.velvevex.mobile.model.local.SlimProduct

interface ShoppingCart {
    fun addAllToShoppingCart(
        slimProducts: List<SlimProduct>,
        ignoreResponse: Boolean = true,
        onSuccess: () -> Unit,
        onError: (ShoppingCartError) -> Unit,
        onFinish: () -> Unit
    )

    /**
     * Here onFinish receives an Int named clicked, while onFinish in addAllToShoppingCart takes no
     * argument.
     */
    fun addToShoppingCart(
        slimProduct: SlimProduct,
        productDeliveryServiceOptions: List<String> = emptyList(),
        ignoreResponse: Boolean = true,
        onSuccess: () -> Unit,
        onError: (ShoppingCartError) -> Unit,
        onFinish: (clicked: Int) -> Unit
    )

    fun isOrderQuantityPerArticleReached(
        slimProduct: SlimProduct,
        variantErp: String = ""
    ): Boolean
}
