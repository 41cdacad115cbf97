/*
 * Boolean preference entry; value and defaultValue both default to false, so
 * UseLocalProductRecalls() reports the declared default.
 */
package app.abtest

data class UseLocalProductRecalls(override val value: Boolean = false) : Preference<Boolean>() {
    override val key = "config_use_local_product_recalls"
    private val description = "if set to true, the local product recalls will be shown instead of the ones from the server"
    override val type = Boolean::class.java
    override val defaultValue = false
}
