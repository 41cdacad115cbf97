/*
 * Sends all given products to the cart in one list-update request and reports the outcome through
 * the supplied callbacks. Each product becomes one cart item built from its cart number, its
 * add-to-cart quantity, and the price and customer id the repository supplies. The cart id is
 * resolved from stored config before the request is built. Success runs onAdd unless suppressed,
 * and failure always reaches onError.
 */
package cart

import app.abtest.Preference
import app.abtest.StateKey
import app.cart3.ShoppingCartError
import com.velvevex.mobile.model.local.SlimProduct
import com.velvevex.mobile.model.local.getErpNumberForShoppingCart
import com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.request.CartItem
import com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.request.CartItemListRequest

class AddToCartCoroutine(
    private val products: List<SlimProduct>,
    private val repo: CartRepositoryImpl2,
    private val suppressCallback: Boolean,
    private val onAdd: () -> Unit,
    private val onError: (ShoppingCartError) -> Unit
) {

    suspend fun addToCart() {
        val cartItems = products.map { product ->
            CartItem(
                product.getErpNumberForShoppingCart(),
                product.addToCartQuantity,
                repo.getProductPrice(product),
                repo.getCustomerIdOf(),
                emptyList()
            )
        }
        // An empty product list sends no request, so neither onAdd nor onError is called.
        if (cartItems.isNotEmpty()) {
            // The one resolved id is used twice, as the call's cart argument and inside the
            // request body, so both always match.
            val cartId = repo.resolveCartId(repo.configManager.getConfig(StateKey.CartId()))
            val call = repo.cartApi.updateCartItemList(
                cartId,
                repo.getLocaleSuffixOf(),
                repo.configManager.getConfig(Preference.LanguageCode()),
                CartItemListRequest(cartId, erpQuantityDTOs = cartItems)
            )
            // The response itself is not used here; onAdd is skipped when callbacks are suppressed.
            repo.executeCall(
                call,
                { _, _ ->
                    if (!suppressCallback) {
                        onAdd()
                    }
                },
                { error -> onError(error) }
            )
        }
    }
}
