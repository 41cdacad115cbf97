package app.checkout.events

import android.os.Bundle
import app.firebase.putPairs

/**
 * The checkout page that failed to load, with the checkout cookies that were set for it.
 */
data class CheckoutErrorEvent(val checkoutUrl: String, val checkoutCookie: String) {
    val name: String get() = "checkout_error"

    val params: Bundle get() = Bundle().putPairs("checkout_url" to checkoutUrl, "checkout_cookie" to checkoutCookie)
}
