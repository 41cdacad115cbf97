/*
 * Fetches the remote configuration using the app's signing hash and the stored country code. A
 * ConfigurationReader then pulls the SSO, Apigee and Marketing Cloud settings out of the response,
 * and each is handed to its own repository. Feature flags read through ConfigManager decide
 * whether the SSO and Apigee sections run. Each section has its own try/catch, so one failure does
 * not stop the next.
 */
package app.config5

import app.abtest.Preference
import app.remote.ApiService
import app.auth.sso.SsoConfig
import app.config.ConfigManager
import app.config.sdk.ApiGeeConfigRepository
import app.config.sdk.MarketingCloudConfigRepository
import app.config2.FeatureFlag
import app.config7.ConfigurationReader
import app.firebase.AnalyticsTracker
import app.logging.Logger
import app.signature.AppSignature
import app.sso.store.SsoConfigSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoteConfigSyncer(
    private val configApi: ApiService,
    private val apiGeeConfigSerializer: ApiGeeConfigRepository,
    private val ssoConfigSerializer: SsoConfigSource,
    private val marketingCloudConfigSerializer: MarketingCloudConfigRepository,
    private val appSignature: AppSignature,
    private val configRepository: ConfigManager,
    private val firebaseUtils: AnalyticsTracker,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Runs on the injected dispatcher, which is Dispatchers.IO by default. Returns false only when
     * fetchConfiguration yields null. Any non-null response returns true, even if every section
     * below threw.
     */
    suspend fun syncConfig(): Boolean = withContext(dispatcher) {
        val signature = appSignature.getSigningHash()
        val countryCode = configRepository.getConfig(Preference.CountryCode())
        val response = configApi.fetchConfiguration(signature, countryCode)
        response?.let {
            // SSO settings are extracted and saved only while PermanentLogin is on.
            if (configRepository.getConfig(FeatureFlag.PermanentLogin)) {
                try {
                    storeSsoConfig(store.getSsoConfig(it))
                } catch (e: Exception) {
                    Logger.instance.d(e)
                }
            }
            // Any one of the three flags is enough; for example, only ShowPayPalButtonInCart being
            // true still stores the Apigee credentials.
            if (configRepository.getConfig(FeatureFlag.FenteRo)
                || configRepository.getConfig(FeatureFlag.ShowGooglePayButtonInCart)
                || configRepository.getConfig(FeatureFlag.ShowPayPalButtonInCart)
            ) {
                try {
                    storeApiGeeConfig(store.getApigeeCredentials(it))
                } catch (e: Exception) {
                    Logger.instance.d(e)
                }
            }

            try {
                storeMarketingCloudConfig(store.getMarketingCloudConfig(it))
            } catch (e: Exception) {
                // Only this section also reports to analytics, wrapping the original error as the
                // cause of a new Exception with a fixed message.
                firebaseUtils.recordException(Exception("marketing_cloud_secure_config", e))
                Logger.instance.d(e)
            }
            true
        } ?: false
    }

    /**
     * Declared after syncConfig but initialised during construction, so it is set before any call.
     */
    private val store = ConfigurationReader()

    private fun storeApiGeeConfig(apiGeeConfig: ApigeeCredentials) =
        apiGeeConfigSerializer.saveConfig(apiGeeConfig)

    private fun storeSsoConfig(ssoConfig: SsoConfig) = ssoConfigSerializer.save(ssoConfig)

    private fun storeMarketingCloudConfig(marketingCloudConfig: MarketingCloudConfig) =
        marketingCloudConfigSerializer.saveConfig(marketingCloudConfig)
}
