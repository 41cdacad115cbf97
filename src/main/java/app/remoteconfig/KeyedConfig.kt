package app.remoteconfig

/**
 * Carries only a key and typed default, with no current value or enabled flag.
 */
interface KeyedConfig<out T> : TypedValue2<T> {
    /**
     * Key of the config value
     */
    val key: String
}
