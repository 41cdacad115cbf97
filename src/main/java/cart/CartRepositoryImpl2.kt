package cart

import app.cart3.ShoppingCartError
import app.cart3.ShoppingCartError.IoError
import app.cart3.ShoppingCartError.Message
import com.velvevex.mobile.model.remote.cart.CartResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class IoErrorNotifier(
    private val onError: (ShoppingCartError) -> Unit,
) : () -> Unit {

    /**
     * Whatever caused the call, the caller always receives IoError.
     */
    override fun invoke() {
        onError(IoError)
    }
}

internal class CartSuccessLauncher(
    private val scope: CoroutineScope,
    private val repository: CartRepositoryImpl2,
) : (CartResponse, List<String>) -> Unit {

    /**
     * Only tracks the response: the cart is not updated and infoMessages are ignored.
     */
    override fun invoke(cartResponse: CartResponse, infoMessages: List<String>) {
        scope.launch {
            repository.trackDebugResponse("debug_request_cart_success", cartResponse)
        }
    }
}

internal class CartErrorHandler(
    private val scope: CoroutineScope,
    private val repository: CartRepositoryImpl2,
) : (ShoppingCartError) -> Unit {

    override fun invoke(error: ShoppingCartError) {
        scope.launch {
            repository.trackDebugError("debug_request_cart_success", error)
        }
    }
}

internal class StockCheckedCartHandler(
    private val repository: CartRepositoryImpl2,
    private val onSuccess: () -> Unit,
    private val scope: CoroutineScope,
) : (CartResponse, List<String>) -> Unit {

    override fun invoke(cartResponse: CartResponse, infoMessages: List<String>) {
        // The cart is updated before onSuccess runs, so the callback already sees the new cart
        // state.
        repository.updateCart(cartResponse)
        onSuccess()
        // Tracking is launched after the callback, so it never delays it.
        scope.launch {
            repository.trackDebugResponse("debug_request_stock_checked_cart_success", cartResponse)
        }
    }
}

internal class StockCheckedErrorHandler(
    private val onError: (ShoppingCartError) -> Unit,
    private val scope: CoroutineScope,
    private val repository: CartRepositoryImpl2,
) : (ShoppingCartError) -> Unit {

    override fun invoke(error: ShoppingCartError) {
        onError(error)
        scope.launch {
            repository.trackDebugError("debug_request_stock_checked_cart_success", error)
        }
    }
}

internal class InfoMessagesHandler(
    private val scope: CoroutineScope,
    private val repository: CartRepositoryImpl2,
) : (CartResponse, List<String>) -> Unit {

    override fun invoke(cartResponse: CartResponse, infoMessages: List<String>) {
        // Each info message is handled in its own coroutine.
        for (message in infoMessages) {
            scope.launch {
                repository.handleInfoMessage(message)
            }
        }
    }
}

internal class ErrorFilterHandler(
    private val scope: CoroutineScope,
    private val repository: CartRepositoryImpl2,
) : (ShoppingCartError) -> Unit {

    override fun invoke(error: ShoppingCartError) {
        // Only message errors are forwarded; all other errors are ignored.
        if (error is Message) {
            scope.launch {
                repository.handleMessageError(error)
            }
        }
    }
}

/**
 * Returns the tracking block without running it; nothing is tracked until the block is launched in
 * a scope.
 */
internal fun cartSuccessTracking(
    repository: CartRepositoryImpl2,
    cartResponse: CartResponse,
): suspend CoroutineScope.() -> Unit = {
    repository.trackDebugResponse("debug_request_cart_success", cartResponse)
}

internal class CartErrorNotifier(
    private val onError: (ShoppingCartError) -> Unit,
    private val repository: CartRepositoryImpl2,
) : (ShoppingCartError) -> Unit {

    override fun invoke(error: ShoppingCartError) {
        // The caller is notified synchronously, before the tracking coroutine is launched.
        onError(error)
        // The repository itself serves as the coroutine scope here.
        repository.launch {
            repository.trackDebugError("debug_request_cart_error", error)
        }
    }
}

internal class UpdateCartResponseHandler(
    private val repository: CartRepositoryImpl2,
    private val onCountUpdated: (Int) -> Unit,
    private val itemErpCode: String,
    private val scope: CoroutineScope,
) : (CartResponse, List<String>) -> Unit {

    override fun invoke(cartResponse: CartResponse, infoMessages: List<String>) {
        repository.updateCart(cartResponse)
        // The count is read from this response for itemErpCode, after the cart has been updated
        // with the same response.
        onCountUpdated(repository.getItemCount(cartResponse, itemErpCode))
        scope.launch {
            repository.trackDebugResponse("debug_update_cart_success", cartResponse)
        }
    }
}
