/*
 * Holds the translations text as a standalone ConfigEntry under the TRANSLATIONS key; as a plain
 * class, it compares by identity, not by value.
 */
package app.abtest

import app.remoteconfig.ConfigEntry

class TranslationsSetting(
    override val value: String = ""
) : ConfigEntry<String> {
    override val key: String = "TRANSLATIONS"
    private val description: String = "Json containing the key-value translations for the selected country"
    override val type: Class<String> = String::class.java
    override val defaultValue: String = ""
    override fun isEnabled(): Boolean = false
}
