/*
 * Handles a successful add-to-cart response for one product. Each info message is handled in its
 * own coroutine, onAdd fires unless suppressed, onResult receives that product's count from the
 * response, and the response is logged for debugging.
 */
package cart

import com.velvevex.mobile.model.local.SlimProduct
import com.velvevex.mobile.model.local.getErpNumberForShoppingCart
import com.velvevex.mobile.model.remote.cart.CartResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AddToCartResultHandler(
    private val suppressCallback: Boolean,
    private val onAdd: () -> Unit,
    private val onResult: (Int) -> Unit,
    private val repo: CartRepositoryImpl2,
    private val product: SlimProduct,
    private val scope: CoroutineScope
) {

    fun onAddResult(cartResponse: CartResponse, infoMessages: List<String>) {
        infoMessages.forEach { message ->
            scope.launch {
                repo.handleInfoMessage(message)
            }
        }

        if (!suppressCallback) {
            onAdd()
        }





        // The count comes from the response passed in, looked up by the same cart number the
        // product used when it was added.
        onResult(repo.getItemCount(cartResponse, product.getErpNumberForShoppingCart()))
        scope.launch {
            repo.trackDebugResponse("debug_add_to_cart_success", cartResponse)
        }
    }
}
