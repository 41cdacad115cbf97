/*
 * Boolean preference entry; a new instance made without arguments already carries the declared
 * defaultValue of false.
 */
package app.abtest

data class ShowArOnEveryPdp(override val value: Boolean = false) : Preference<Boolean>() {
    override val key = "SHOW_AR_EVERY_PDP"
    private val description = "determines if ar-gallery demo should be displayed on PDP"
    override val type = Boolean::class.java
    override val defaultValue = false
}
