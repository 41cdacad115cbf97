/*
 * Defines four fixed reasons for leaving checkout, with no data or behavior.
 */
package app.checkout2

enum class CheckoutExitReason {
    DISMISS,
    OUT_OF_STOCK,
    NO_PAYMENT,
    INDEX_REDIRECT
}
