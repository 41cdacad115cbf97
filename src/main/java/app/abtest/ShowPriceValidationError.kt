/*
 * Boolean preference; its generated toString, hashCode and equals use only value, because the
 * other members sit in the body.
 */
package app.abtest

data class ShowPriceValidationError(override val value: Boolean = false) : Preference<Boolean>() {
    override val key = "MINDSHIFT_PRICE_VALIDATION_ERROR"
    private val description = "if set to true, a price validation error message will be shown in the cart"
    override val type = Boolean::class.java
    override val defaultValue = false
}
