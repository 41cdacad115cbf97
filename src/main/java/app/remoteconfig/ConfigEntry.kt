package app.remoteconfig

/**
 * Adds a current value, a key and an enabled flag to a typed default.
 */
interface ConfigEntry<T> : TypedValue2<T> {
    /**
     * Value of the entry
     */
    val value: T

    /**
     * Key of the value
     */
    val key: String

    /**
     * Flag to enable / disable the value
     */
    fun isEnabled(): Boolean
}
