/*
 * Implements CartController with fixed results and no side effects: observeCart reports an error
 * state, the queries answer false or 0, and none of the methods that take callbacks ever invokes
 * them.
 */
package cart

import app.cart2.CartController
import app.cart3.ShoppingCartError
import app.cart4.CartState
import app.cart4.ErrorType
import com.velvevex.mobile.model.local.SlimProduct
import com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.request.checkout.OneClickRequestData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class StubCartRepository : CartController {

    /**
     * Each call builds a new MutableStateFlow holding ErrorType.ERROR, so a collector receives
     * that one state and then waits, since a StateFlow never completes.
     */
    override fun observeCart(): Flow<CartState> =
        MutableStateFlow(CartState.Error(ErrorType.ERROR))

    override fun setCustomerNumber(customerNumber: Int) {}

    override fun clearCartContent(onSuccess: () -> Unit, onError: (ShoppingCartError) -> Unit) {}

    /**
     * Answers false even though observeCart reports an error and no cart content exists.
     */
    override suspend fun isCartEmpty(): Boolean = false

    override fun deleteProductFromCart(
        erpNumber: String,
        onSuccess: (Int) -> Unit,
        onError: (ShoppingCartError) -> Unit,
    ) {}

    override fun isOrderQuantityPerArticleReached(slimProduct: SlimProduct, variantErp: String): Boolean = false

    /**
     * Returns 0 rather than null for every ERP number.
     */
    override fun lookup(erp: String): Int? = 0

    override suspend fun submitOneClickOrder(
        oneClickRequestData: OneClickRequestData,
        onSuccess: () -> Unit,
        onError: (ShoppingCartError) -> Unit,
    ) {}

    override suspend fun requestShoppingCart(onSuccess: () -> Unit, onError: (ShoppingCartError) -> Unit) {}

    override fun addAllToShoppingCart(
        slimProducts: List<SlimProduct>,
        ignoreResponse: Boolean,
        onSuccess: () -> Unit,
        onError: (ShoppingCartError) -> Unit,
        onFinish: () -> Unit,
    ) {}

    override fun updateProduct(
        erpNumber: String,
        newQuantity: Int,
        selectedAdditionalServices: List<String>,
        onSuccess: (Int) -> Unit,
        onError: (ShoppingCartError) -> Unit,
    ) {}

    /**
     * None of onSuccess, onError or onFinish is called, so a caller that waits for a callback is
     * never notified.
     */
    override fun addToShoppingCart(
        slimProduct: SlimProduct,
        productDeliveryServiceOptions: List<String>,
        ignoreResponse: Boolean,
        onSuccess: () -> Unit,
        onError: (ShoppingCartError) -> Unit,
        onFinish: (Int) -> Unit,
    ) {}
}
