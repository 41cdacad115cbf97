/*
 * Stores Apigee credentials as three string entries in a preferences file obtained from
 * EncryptedPrefsProvider, and rebuilds them on read. The file handle is fetched once at
 * construction and may be null. In that case saves do nothing, reads return empty strings and
 * hasConfig reports false.
 */
package app.config.sdk

import app.config5.ApigeeCredentials
import app.prefs.EncryptedPrefsProvider

class SecureApiGeeConfigRepository(securedPreferencesUtils: EncryptedPrefsProvider): ApiGeeConfigRepository {
    companion object {
        private const val FILE_NAME = "api_gee_configuration"

        private const val API_GEE_CLIENT_ID = "api_gee_client_id"
        private const val API_GEE_CLIENT_SECRET = "api_gee_client_secret"
        private const val API_GEE_API_TOKEN = "api_gee_api_token"
    }

    /**
     * Nullable handle shared by every method; a null here turns the repository into an empty store
     * that ignores writes.
     */
    private val preferences = securedPreferencesUtils.getSharedPreferences(FILE_NAME)

    /**
     * An absent key and a null handle both yield an empty string, so callers cannot tell a missing
     * value from a blank one.
     */
    private fun readClientId(): String = preferences?.getString(API_GEE_CLIENT_ID, "") ?: ""
    private fun readClientSecret(): String = preferences?.getString(API_GEE_CLIENT_SECRET, "") ?: ""
    private fun readApiToken(): String = preferences?.getString(API_GEE_API_TOKEN, "") ?: ""

    /**
     * Only client id and secret must be present. A missing token still counts as configured, and
     * getConfig then returns it as an empty string.
     */
    override fun hasConfig(): Boolean {
        return preferences?.contains(API_GEE_CLIENT_ID) == true &&
            preferences.contains(API_GEE_CLIENT_SECRET)
    }

    override fun saveConfig(apiGeeConfig: ApigeeCredentials) {
        preferences?.edit()?.run {
            putString(API_GEE_CLIENT_ID, apiGeeConfig.clientId)
            putString(API_GEE_CLIENT_SECRET, apiGeeConfig.clientSecret)
            putString(API_GEE_API_TOKEN, apiGeeConfig.apiToken)
            apply()
        }
    }

    override fun getConfig(): ApigeeCredentials {
        return ApigeeCredentials(
            clientId = readClientId(),
            clientSecret = readClientSecret(),
            apiToken = readApiToken(),
        )
    }
}
