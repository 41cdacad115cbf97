/*
 * Boolean preference entry; its type Boolean::class.java is the primitive boolean class, and both
 * defaults are false.
 */
package app.abtest

data class UseLocalLanroVik(override val value: Boolean = false) : Preference<Boolean>() {
    override val key = "config_use_local_sponsored_ads"
    private val description = "if set to true, the local sponsored ads will be shown instead of server results"
    override val type = Boolean::class.java
    override val defaultValue = false
}
