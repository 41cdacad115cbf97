package app.remoteconfig

import kotlinx.coroutines.flow.Flow

/**
 * Config scoped to a country and app version, addressed through KeyedConfig rather than
 * ConfigEntry.
 */
interface CountryConfigService {
    /**
     * Status of the country config service
     */
    val status: Flow<ConfigStatus>

    /**
     * Fetches configs for a specific [countryCode] and [versionCode]
     */
    suspend fun fetchConfig(
        countryCode: String,
        versionCode: String,
        currentBackend: String,
        useCache: Boolean
    )

    /**
     * Gets a config now
     */
    fun <T> getConfigValue(configuration: KeyedConfig<T>): T

    /**
     * Observes a config
     */
    fun <T> observeConfig(configuration: KeyedConfig<T>): Flow<T>
}
