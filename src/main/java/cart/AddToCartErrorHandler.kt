/*
 * Reacts to a failed add-to-cart call for one item. It reports the failure to analytics with the
 * cart id, the item's ERP number, and the repository's current response code and last request URL.
 */
package cart

import app.cart3.ShoppingCartError
import com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.request.CartItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AddToCartErrorHandler(
    private val scope: CoroutineScope,
    private val repo: CartRepositoryImpl2,
    private val cartId: String,
    private val item: CartItem
) {

    fun onAddError(error: ShoppingCartError) {
        // Only Message errors are reported as cart messages; every error, those included, is
        // still tracked and logged below.
        if (error is ShoppingCartError.Message) {
            scope.launch {
                repo.handleMessageError(error)
            }
        }

        // This coroutine is launched separately from the message handling above, so neither one
        // waits for the other.
        scope.launch {
            repo.trackDebugError("debug_add_to_cart_error", error)
            repo.analyticsTracker.trackApiError(
                cartId,
                item.erpNumber,
                repo.responseCode,
                error.toString(),
                repo.lastRequestUrl
            )
        }
    }
}
