/*
 * Boolean preference entry; generated equality and copy involve only value, because key and type
 * are body properties.
 */
package app.abtest

data class ShowGenericCheckoutError(override val value: Boolean = false) : Preference<Boolean>() {
    override val key = "MINDSHIFT_GENERIC_ERROR"
    private val description = "if set to true, the generic error will be triggered on mindshift checkout"
    override val type = Boolean::class.java
    override val defaultValue = false
}
