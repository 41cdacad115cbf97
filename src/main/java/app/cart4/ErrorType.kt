/*
 * Failure categories carried by CartState.Error.
 */
package app.cart4

enum class ErrorType {
    ERROR, IO, TIMEOUT
}
