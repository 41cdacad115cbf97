/*
 * Stores SSO settings as seven strings in the "sso_configuration" file from EncryptedPrefsProvider
 * and rebuilds an SsoConfig from them. save writes every field in one edit, and load reads each
 * field through its own getter. So load must come after a save, or any getter whose key was never
 * written throws IllegalStateException.
 */
package app.sso.store

import android.content.SharedPreferences
import app.auth.sso.SsoConfig
import app.prefs.EncryptedPrefsProvider

class SsoConfigStore(securedPreferencesUtils: EncryptedPrefsProvider) : SsoConfigSource {
    /**
     * Fetched once, at construction. If the provider returns null, save does nothing and load
     * yields a config of empty strings.
     */
    private val preferences: SharedPreferences? =
        securedPreferencesUtils.getSharedPreferences(USER_CREDENTIALS)

    // Each value throws when the key is absent; without preferences it falls back to an empty string.
    private val clientId: String
        get() = preferences?.let { it.getString(CLIENT_ID, null) ?: error("ID is missing") }
            ?: ""
    private val clientSecret: String
        get() = preferences?.let { it.getString(CLIENT_SECRET, null) ?: error("Secret is missing") }
            ?: ""
    private val createSessionApiKey: String
        get() = preferences?.let { it.getString(CREATE_SESSION_API_KEY, null) ?: error("Api key is missing") }
            ?: ""
    private val issuerUrl: String
        get() = preferences?.let { it.getString(ISSUER_URL, null) ?: error("IssuerUrl is missing") }
            ?: ""
    private val logoutRedirectUrlCallback: String
        get() = preferences?.let {
            it.getString(LOGOUT_REDIRECT_URL_CALLBACK, null) ?: error("LogoutRedirectUrl is missing")
        }
            ?: ""
    private val redirectUrlCallback: String
        get() = preferences?.let { it.getString(REDIRECT_URL_CALLBACK, null) ?: error("RedirectUrl is missing") }
            ?: ""
    private val scope: String
        get() = preferences?.let { it.getString(SCOPE, null) ?: error("Scope is missing") }
            ?: ""

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * load right after save already sees the new values.
     */
    override fun save(ssoConfig: SsoConfig) {
        preferences?.edit()?.run {
            putString(CLIENT_SECRET, ssoConfig.clientSecret)
            putString(CLIENT_ID, ssoConfig.clientId)
            putString(CREATE_SESSION_API_KEY, ssoConfig.createSessionApiKey)
            putString(ISSUER_URL, ssoConfig.issuerUrl)
            putString(SCOPE, ssoConfig.scope)
            putString(REDIRECT_URL_CALLBACK, ssoConfig.redirectUrlCallback)
            putString(LOGOUT_REDIRECT_URL_CALLBACK, ssoConfig.logoutRedirectCallback)
            apply()
        }
    }

    /**
     * The values are passed by position, so their order here alone decides which SsoConfig field
     * each one fills. With preferences present, this never returns null: it either builds a config
     * or throws at the first missing key.
     */
    override fun load(): SsoConfig? =
        SsoConfig(clientSecret, clientId, createSessionApiKey, issuerUrl, scope, redirectUrlCallback, logoutRedirectUrlCallback)

    /**
     * These strings are the stored preference keys. Renaming one leaves values saved under the old
     * name unreadable, and load then throws for that field.
     */
    private companion object {
        private const val USER_CREDENTIALS = "sso_configuration"
        private const val CLIENT_SECRET = "clientSecret"
        private const val CLIENT_ID = "clientId"
        private const val CREATE_SESSION_API_KEY = "createSessionApiKey"
        private const val ISSUER_URL = "issuerUrl"
        private const val SCOPE = "scope"
        private const val REDIRECT_URL_CALLBACK = "redirectUrlCallback"
        private const val LOGOUT_REDIRECT_URL_CALLBACK = "logoutRedirectUrlCallback"
    }
}
