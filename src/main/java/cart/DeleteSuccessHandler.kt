package cart

import com.velvevex.mobile.model.remote.cart.CartResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DeleteSuccessHandler(
    private val repo: CartRepositoryImpl,
    private val onResult: (Int) -> Unit,
    private val erpNumber: String,
    private val scope: CoroutineScope
) {

    fun onDeleteSuccess(cartResponse: CartResponse, info: List<String>) {
        // The cart count is updated from the response before onResult reports this ERP number's
        // remaining quantity.
        repo.updateCartCountFromResponse(cartResponse)
        onResult(repo.getQuantityForErpOf(cartResponse, erpNumber))
        scope.launch {
            repo.trackCartSuccess("debug_delete_from_cart_success", cartResponse)
        }
    }
}
