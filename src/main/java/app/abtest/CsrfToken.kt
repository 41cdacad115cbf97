/*
 * String preference entry that overrides enabled to false, which no other entry here does.
 */
package app.abtest

data class CsrfToken(override val value: String = "") : Preference<String>() {
    override val key = "CSRF_TOKEN"
    override val enabled = false
    private val description = "csrf token"
    override val type = String::class.java
    override val defaultValue = ""
}
