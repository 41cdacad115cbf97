/*
 * Declares the cart contract, combining ShoppingCart and ValueLookup with a Flow of CartState.
 * Operations to load, check, order from, edit and clear the cart report results through callbacks,
 * and failures arrive as a ShoppingCartError. Most callbacks default to empty lambdas.
 */
package app.cart2

import app.cart3.ShoppingCartError
import app.cart4.CartState
import app.stepper.ValueLookup
import com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.request.checkout.OneClickRequestData
import kotlinx.coroutines.flow.Flow

interface CartController : ShoppingCart, ValueLookup {
    fun observeCart(): Flow<CartState>
    fun setCustomerNumber(customerNumber: Int)

    suspend fun requestShoppingCart(
        onSuccess: () -> Unit = {},
        onError: (ShoppingCartError) -> Unit = {},
    )

    suspend fun isCartEmpty(): Boolean

    /**
     * Unlike the other callback methods here, both callbacks have no default and must be passed.
     */
    suspend fun submitOneClickOrder(
        oneClickRequestData: OneClickRequestData,
        onSuccess: () -> Unit,
        onError: (ShoppingCartError) -> Unit
    )

    fun deleteProductFromCart(
        erpNumber: String,
        onSuccess: (removed: Int) -> Unit = {},
        onError: (ShoppingCartError) -> Unit = {},
    )

    fun updateProduct(
        erpNumber: String,
        newQuantity: Int,
        selectedAdditionalServices: List<String>,
        onSuccess: (currentCount: Int) -> Unit = {},
        onError: (ShoppingCartError) -> Unit = {}
    )

    fun clearCartContent(
        onSuccess: () -> Unit = {},
        onError: (ShoppingCartError) -> Unit = {}
    )

}
