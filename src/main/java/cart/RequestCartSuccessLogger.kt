/*
 * Logs a successful cart request response under a fixed debug event name.
 */
package cart

import com.velvevex.mobile.model.remote.cart.CartResponse

fun logRequestCartSuccess(repo: CartRepositoryImpl2, response: CartResponse) {
    repo.trackDebugResponse("debug_request_cart_success", response)
}
