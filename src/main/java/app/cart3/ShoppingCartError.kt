/*
 * Models cart failures as two fixed cases, I/O and timeout, plus a Message with text and an
 * ErrorLevel; each toString yields a prefixed tag such as ShoppingCartError:Message:WARNING:text.
 */
package app.cart3

sealed class ShoppingCartError {
    object IoError : ShoppingCartError() {
        override fun toString(): String {
            return "ShoppingCartError:IO"
        }
    }

    object TimeoutError : ShoppingCartError() {
        override fun toString(): String {
            return "ShoppingCartError:Timeout"
        }
    }

    data class Message(val message: String, val level: ErrorLevel) : ShoppingCartError() {
        override fun toString(): String {
            return "ShoppingCartError:Message:$level:$message"
        }
    }
}
