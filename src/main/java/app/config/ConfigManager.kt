/*
 * Routes configuration reads to one of three providers by the runtime type of the descriptor
 * passed in: local entries, keyed remote values, or the price-format source. readyState combines
 * the remote and local status flows into one flag. syncConfig clears the local store and then
 * fetches remote config using versionCode and environment, so those two fields should be set
 * before it is called. Local writes run on the injected dispatcher, which is also this scope's
 * context.
 */
package app.config

import androidx.lifecycle.LiveData
import app.abtest.PriceFormatDescriptor
import app.remoteconfig.ConfigEntry
import app.remoteconfig.ConfigProvider
import app.remoteconfig.ConfigRepository
import app.remoteconfig.ConfigStatus
import app.remoteconfig.CountryConfigService
import app.remoteconfig.KeyedConfig
import app.remoteconfig.TypedValue2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class ConfigManager(
    private val localConfigProvider: ConfigRepository,
    private val remoteConfigProvider: CountryConfigService,
    private val priceConfigProvider: ConfigProvider,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : CoroutineScope {
    /**
     * True when remote is Ready, or when remote is in Error and local is Ready as a fallback; for
     * example remote Loading with local Ready gives false. The flag starts as false and is only
     * computed while something collects it.
     */
    val readyState: StateFlow<Boolean> = remoteConfigProvider
        .status
        .combine(localConfigProvider.status) { remoteConfigStatus, localConfigStatus ->
            (remoteConfigStatus == ConfigStatus.Ready) ||
                    ((remoteConfigStatus == ConfigStatus.Error) &&
                            (localConfigStatus == ConfigStatus.Ready))
        }
        .stateIn(this, SharingStarted.WhileSubscribed(), false)

    /**
     * Passed to fetchConfig on every syncConfig call; it stays empty unless assigned first.
     */
    var versionCode: String = ""
    var environment: String = ""

    /**
     * The context is just the dispatcher, so the sharing started by stateIn runs on it.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatcher

    suspend fun <T> updateLocalConfig(configuration: ConfigEntry<T>) {
        withContext(dispatcher) {
            localConfigProvider.save(configuration)
        }
    }

    suspend fun <T> refreshLocalConfig(configuration: ConfigEntry<T>) {
        withContext(dispatcher) {
            localConfigProvider.refresh(configuration)
        }
    }

    /**
     * The first matching branch wins. The PriceFormatDescriptor branch casts without a check, and
     * any other TypedValue2 subtype throws.
     */
    fun <T> getConfig(configuration: TypedValue2<T>): T {
        return when(configuration) {
            is ConfigEntry<T> -> localConfigProvider.getValueNow(configuration)
            is KeyedConfig<T> -> remoteConfigProvider.getConfigValue(configuration)
            is PriceFormatDescriptor -> priceConfigProvider.getDataSource() as T
            else -> {
                throw IllegalArgumentException(
                    "Unknown Config: $configuration. Please check your implementation."
                )
            }
        }
    }

    /**
     * Only local and keyed remote configs can be observed; a PriceFormatDescriptor throws here.
     */
    fun <T> getConfigFlow(configuration: TypedValue2<T>): Flow<T> {
        return when (configuration) {
            is ConfigEntry<T> -> localConfigProvider.asFlow(configuration)
            is KeyedConfig<T> -> remoteConfigProvider.observeConfig(configuration)
            else -> {
                throw IllegalArgumentException(
                    "Flow Configuration for $configuration is unsupported. " +
                            "Please check your implementation."
                )
            }
        }
    }

    fun <T> getConfigLiveData(configuration: ConfigEntry<T>): LiveData<T> {
        return localConfigProvider.asLiveData(configuration)
    }

    /**
     * Local config is cleared before the remote fetch starts. Unlike the local updates, this does
     * not switch dispatcher, so it runs in the caller's context.
     */
    suspend fun syncConfig(countryCode: String, useCache: Boolean) {
        localConfigProvider.clear()
        with(remoteConfigProvider) {
            fetchConfig(countryCode, versionCode, environment, useCache)
        }
    }
}
