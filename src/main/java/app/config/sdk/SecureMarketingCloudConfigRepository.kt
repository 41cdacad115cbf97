/*
 * Persists Marketing Cloud settings as four string entries in a preferences file from
 * EncryptedPrefsProvider, fetched once at construction. If that handle is null, saveConfig writes
 * nothing and getConfig returns a config whose fields are all empty strings. getConfig is a public
 * method beyond the interface, so reading values back needs this concrete type.
 */
package app.config.sdk

import app.config5.MarketingCloudConfig
import app.prefs.EncryptedPrefsProvider

class SecureMarketingCloudConfigRepository(securedPreferencesUtils: EncryptedPrefsProvider):
    MarketingCloudConfigRepository {

    companion object {
        private const val FILE_NAME = "marketing_cloud_configuration"

        private const val MARKETING_CLOUD_MID = "marketing_cloud_mid"
        private const val MARKETING_CLOUD_URL = "marketing_cloud_url"
        private const val MARKETING_CLOUD_APP_ID = "marketing_cloud_app_id"
        private const val MARKETING_CLOUD_ACCESS_TOKEN = "marketing_cloud_access_token"
    }

    private val preferences = securedPreferencesUtils.getSharedPreferences(FILE_NAME)

    /**
     * Each reader maps both an absent key and a null handle to an empty string.
     */
    private fun readMid(): String = preferences?.getString(MARKETING_CLOUD_MID, "") ?: ""
    private fun readUrl(): String = preferences?.getString(MARKETING_CLOUD_URL, "") ?: ""
    private fun readAppId(): String = preferences?.getString(MARKETING_CLOUD_APP_ID, "") ?: ""
    private fun readAccessToken(): String = preferences?.getString(MARKETING_CLOUD_ACCESS_TOKEN, "") ?: ""

    override fun saveConfig(marketingCloudConfig: MarketingCloudConfig) {
        // All four fields go through one editor and are applied together as one batch rather than
        // as separate writes.
        preferences?.edit()?.run {
            putString(MARKETING_CLOUD_MID, marketingCloudConfig.mid)
            putString(MARKETING_CLOUD_URL, marketingCloudConfig.url)
            putString(MARKETING_CLOUD_APP_ID, marketingCloudConfig.appId)
            putString(MARKETING_CLOUD_ACCESS_TOKEN, marketingCloudConfig.accessToken)
            apply()
        }
    }

    fun getConfig(): MarketingCloudConfig {
        return MarketingCloudConfig(
            mid = readMid(),
            url = readUrl(),
            appId = readAppId(),
            accessToken = readAccessToken(),
        )
    }
}
