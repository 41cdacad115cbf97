/*
 * Handles a successful delete. The repository's cart is updated from the response first, then
 * onResult receives the count left for the given ERP number, and the response is logged in a
 * coroutine.
 */
package cart

import com.velvevex.mobile.model.remote.cart.CartResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DeleteSuccessHandler(
    private val repo: CartRepositoryImpl2,
    private val onResult: (Int) -> Unit,
    private val erpNumber: String,
    private val scope: CoroutineScope
) {

    fun onDeleteSuccess(cartResponse: CartResponse, info: List<String>) {
        repo.updateCart(cartResponse)
        onResult(repo.getItemCount(cartResponse, erpNumber))
        scope.launch {
            repo.trackDebugResponse("debug_delete_from_cart_success", cartResponse)
        }
    }
}
