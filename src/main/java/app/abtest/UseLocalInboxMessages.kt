/*
 * Boolean preference entry, false by default; copy(value = true) gives an instance with the same
 * key and type.
 */
package app.abtest

data class UseLocalInboxMessages(override val value: Boolean = false) : Preference<Boolean>() {
    override val key = "config_use_local_inbox_messages"
    private val description = "if set to true, the local inbox messages will be shown instead of server results"
    override val type = Boolean::class.java
    override val defaultValue = false
}
