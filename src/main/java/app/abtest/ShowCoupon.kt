/*
 * Boolean preference; ShowCoupon() equals ShowCoupon(false), since data class equality compares
 * only value.
 */
package app.abtest

data class ShowCoupon(override val value: Boolean = false) : Preference<Boolean>() {
    override val key = "MINDSHIFT_COUPON"
    private val description = "if set to true, a coupon will be added to the cart"
    override val type = Boolean::class.java
    override val defaultValue = false
}
