package cart

import app.cart3.ShoppingCartError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DeleteErrorHandler(
    private val onError: (ShoppingCartError) -> Unit,
    private val scope: CoroutineScope,
    private val repo: CartRepositoryImpl
) {

    fun onDeleteError(shoppingCartError: ShoppingCartError) {
        // The caller is told first; tracking runs later in its own coroutine.
        onError(shoppingCartError)
        scope.launch {
            repo.trackCartErrorOf("debug_delete_from_cart_error", shoppingCartError)
        }
    }
}
