package app.errors

/**
 * A failed cart or product request; code is the error code the cart screen reports (0 when the
 * thrower gives none).
 */
class CartException(message: String, val code: Int = 0) : Exception(message)
