package app.store2

/**
 * Source of the configured country code that the store search and stock calls are made for.
 */
interface ConfigValueSource {
    fun getConfigValue(): String
}
