/*
 * Models the cart screen's states as a sealed hierarchy: empty, loading, a filled cart with its
 * totals and payment options, or an error with a type and message.
 */
package app.cart4

import java.math.BigDecimal
import product.detail.ProductSection

sealed class CartState {

    /**
     * Yields null when the state is not Cart, when no product has that ERP number, or when the
     * matching product has no quantity handler.
     */
    fun findValueByErp(erp: String): Int? =
        (this as? Cart)?.items
            ?.filterIsInstance<ProductSection.Product>()
            ?.firstOrNull { it.erpNumber == erp }?.cartQuantityHandler?.getInitialCount()

    data object Empty : CartState()

    data class Loading(val isInitial: Boolean = false) : CartState()

    data class Cart(
        var items: List<ProductSection>,
        val hasProducts: Boolean,
        val totalSum: Float,
        val totalSumInCents: BigDecimal = 0.toBigDecimal(),
        val totalSumText: String,
        val allowedPaymentMethods: List<String> = emptyList(),
        var useUsp: Boolean = false,
        var useUspShield: Boolean = false,
        val isAbTestActive: Boolean = false,
        val isLegacyPayment: Boolean = true
    ) : CartState()


    data class Error(val errorType: ErrorType, val errorMessage: String = "") : CartState()
}
