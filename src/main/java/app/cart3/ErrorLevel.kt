/*
 * Severity levels carried by ShoppingCartError.Message, from ERROR to INFO.
 */
package app.cart3

enum class ErrorLevel {
    ERROR,
    WARNING,
    INFO
}
