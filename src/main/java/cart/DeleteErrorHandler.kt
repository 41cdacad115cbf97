/*
 * Hands a delete failure straight to the caller's error callback, then logs it for debugging in a
 * separate coroutine.
 */
package cart

import app.cart3.ShoppingCartError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DeleteErrorHandler(
    private val onError: (ShoppingCartError) -> Unit,
    private val scope: CoroutineScope,
    private val repo: CartRepositoryImpl2
) {

    fun onDeleteError(shoppingCartError: ShoppingCartError) {
        onError(shoppingCartError)
        scope.launch {
            repo.trackDebugError("debug_delete_from_cart_error", shoppingCartError)
        }
    }
}
