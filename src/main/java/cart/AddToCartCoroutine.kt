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
    private val repo: CartRepositoryImpl,
    private val suppressCallback: Boolean,
    private val onAdd: () -> Unit,
    private val onError: (ShoppingCartError) -> Unit
) {

    suspend fun addToCart() {
        // Every product becomes one item, and all items go together in a single request.
        val cartItems = products.map { product ->
            CartItem(
                getErpNumberForShoppingCart(product),
                product.addToCartQuantity,
                repo.getProductPrice(product),
                repo.getCustomerIdOf(),
                emptyList()
            )
        }
        // With no products, no cart id is resolved and no request is sent, so neither onAdd nor
        // onError is called.
        if (cartItems.isNotEmpty()) {
            // The stored cart id is resolved once and used both as the call's path argument and
            // inside the request body.
            val cartId = repo.resolveCartId(repo.configRepository.getString(StateKey.CartIdKey()))
            val call = repo.cartApi.addItemsToCart(
                cartId,
                repo.getLocaleSuffixOf(),
                repo.configRepository.getString(Preference.LanguageCode()),
                CartItemListRequest(cartId, items = cartItems)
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
