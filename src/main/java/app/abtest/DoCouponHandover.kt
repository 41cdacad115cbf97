/*
 * Boolean preference entry; an instance built with no arguments holds false, the same as its
 * defaultValue.
 */
package app.abtest

data class DoCouponHandover(override val value: Boolean = false) : Preference<Boolean>() {
    override val key = "MINDSHIFT_COUPON_HANDOVER"
    private val description = "if set to true, a coupon will be passed to mindshift"
    override val type = Boolean::class.java
    override val defaultValue = false
}
