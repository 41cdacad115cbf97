package app.config8

import app.abtest.Preference.ShowAcmeRewardsEvreToDisclaimer
import app.config.ConfigManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Manager class for handling feature toggles and configuration flags.
 * This class provides methods to check and manage various application features.
 *
 * @property configRepository Repository for getting and updating configuration flags
 * @property coroutineDispatcher Coroutine dispatcher for async operations
 */
class ConfigFlagManager(
    private val configRepository: ConfigManager,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * Checks if the app linking disclaimer feature is enabled.
     *
     * @return Boolean indicating if the feature is enabled
     */
    fun isEnabled(): Boolean =
        configRepository.getConfig(
            ShowAcmeRewardsEvreToDisclaimer()
        )

    /**
     * Checks if the provided package name corresponds to the linked app.
     *
     * @param packageName The package name to check
     * @return Boolean indicating if the package name matches the linked app
     */
    fun isLinkedApp(
        packageName: String,
    ): Boolean =
        packageName == "com.velvevex.eci.lidlplus"

    /**
     * Sets the enabled state of the app linking disclaimer feature.
     *
     * @param value Boolean indicating the desired enabled state
     */
    suspend fun setEnabled(
        value: Boolean,
    ) {
        // The write runs on the injected dispatcher, which is IO by default, so main-thread
        // callers are not blocked. Tests can pass their own dispatcher.
        withContext(coroutineDispatcher) {
            val showEvreToDisclaimer = ShowAcmeRewardsEvreToDisclaimer(value)
            // Only the local config is written here.
            configRepository.updateLocalConfig(showEvreToDisclaimer)
        }
    }
}
