/*
 * Boolean preference entry; its type, Boolean::class.java, resolves in Kotlin to the primitive
 * boolean class.
 */
package app.abtest

data class ProductReminderExpiry(override val value: Boolean = false) : Preference<Boolean>() {
    override val key = "PRODUCT_REMINDER_EXPIRY"
    private val description = "if set to true, product reminder will be counted as expired during startup"
    override val type = Boolean::class.java
    override val defaultValue = false
}
