package storage

import app.prefs.EncryptedPrefsProvider
import appsupport.JsonParser
import com.velvevex.mobile.store.availability.data.remote.token.model.AccessToken
import com.velvevex.mobile.store.availability.data.remote.token.model.AccessTokenResult

/**
 * Keeps the stock API's access token in encrypted preferences. Without usable preferences no
 * token is kept, so each request fetches a new one.
 */
class EncryptedAccessTokenStorage(securedPreferencesUtils: EncryptedPrefsProvider) {
    companion object {
        private const val FILE_NAME = "access_token_storage"
        private const val ACCESS_TOKEN = "access_token"
    }

    private val preferences = securedPreferencesUtils.getSharedPreferences(FILE_NAME)

    internal fun get(): AccessTokenResult {
        val json = preferences?.getString(ACCESS_TOKEN, null) ?: return AccessTokenResult.TokenNotAvailable
        return try {
            AccessTokenResult.Success(JsonParser.create().readValue(json, AccessToken::class.java))
        } catch (e: Exception) {
            AccessTokenResult.TokenNotAvailable
        }
    }

    fun save(token: AccessToken) {
        preferences?.edit()?.putString(ACCESS_TOKEN, JsonParser.create().writeValueAsString(token))?.apply()
    }
}
