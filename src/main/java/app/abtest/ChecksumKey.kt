/*
 * Defines remote configuration entries that hold checksums of static pages, translations and
 * emergency messages, each a string entry with its own fixed key. Each variant takes its current
 * value in the constructor and reports an empty string as its default, while isEnabled reports a
 * private base flag that starts false.
 */
package app.abtest

import app.remoteconfig.ConfigEntry

sealed class ChecksumKey <T> : ConfigEntry<T> {
    /**
     * As a data class, equality and hashing compare only value, because key, type and default are
     * body properties rather than constructor ones.
     */
    data class StaticPageChecksum(override val value: String = "") : ChecksumKey<String>() {
        override val key: String
            get() = "STATIC_PAGES_CHECKSUM"
        private val description: String
            get() = "stores the checksum of the static pages"

        override val type: Class<String>
            get() = String::class.java

        override val defaultValue: String
            get() = ""

    }

    data class TranslationsChecksumKey(override val value: String = "") : ChecksumKey<String>() {
        override val key: String
            get() = "TRANSLATIONS_CHECKSUM"
        private val description: String
            get() = "stores the checksum of the translations"

        override val type: Class<String>
            get() = String::class.java

        override val defaultValue: String
            get() = ""

    }

    data class EmergencyMessagesChecksum(override val value: String = "") : ChecksumKey<String>() {
        override val key: String
            get() = "EMERGENCY_MESSAGES_CHECKSUM"

        override val type: Class<String>
            get() = String::class.java

        override val defaultValue: String
            get() = ""

    }

    override fun isEnabled(): Boolean = loaded
    private var loaded = false
}
