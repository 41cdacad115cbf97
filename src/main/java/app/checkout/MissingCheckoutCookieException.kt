/*
 * Signals that no usable token cookie was found for checkout.
 */
package app.checkout

class MissingCheckoutCookieException : IllegalStateException(
    "No Checkout Cookie for Acme Domain has been found"
)
