/*
 * Forwards each cart error to the wrapped callback right away, then records it as a debug error
 * through the repository in a coroutine on the given scope.
 */
package cart

import app.cart3.ShoppingCartError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CartErrorCallback(
    private val callback: (ShoppingCartError) -> Unit,
    private val scope: CoroutineScope,
    private val cartRepository: CartRepositoryImpl2,
) : (ShoppingCartError) -> Unit {
    override fun invoke(shoppingCartError: ShoppingCartError) {
        with(shoppingCartError) {
            callback(this)
            // The launch returns without waiting, so tracking does not delay the caller.
            scope.launch {
                cartRepository.trackDebugError("debug_update_cart_error", this@with)
            }
        }
    }
}
