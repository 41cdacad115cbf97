package app.auth

import android.content.SharedPreferences
import android.webkit.CookieManager
import androidx.core.content.edit
import app.abtest.Preference
import app.config.ConfigManager
import app.config.backend.BackendConfig
import app.config2.ConfigKey
import app.config2.FeatureFlag
import app.prefs.EncryptedPrefsProvider
import app.security.JwtPayloadDecoder
import app.ui.helpers.isNotNullOrEmpty
import appsupport.isGermany
import net.openid.appauth.AuthState
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * Manager class to handle the Authentication process of the App.
 *
 * Stores / accesses [AuthState] and the customer token.
 *
 * In addition it provides a [tokenRefreshed] flag.
 */
class AuthStateManager(
    private val configRepository : ConfigManager,
    private val backendRepository : BackendConfig,
    private val cookieManager: CookieManager,
    securedPreferencesUtils: EncryptedPrefsProvider
) {

    /**
     * May be null; every access below then falls back to a default or does nothing.
     */
    private val prefs = securedPreferencesUtils.getSharedPreferences(AUTH_STATE_PREF_NAME)

    /**
     * Flag indicating whether the token has been refreshed.
     */
    var tokenRefreshed = false

    fun getAccessToken():String? {
        return getAuthState().accessToken
    }

    /**
     * Get the [AuthState] from [prefs]
     *
     * If the [AuthState] was previously stored, it is deserialized.
     * Otherwise a new [AuthState] object is created.
     *
     * @return the [AuthState] restored from [SharedPreferences].
     */
    fun getAuthState(): AuthState {
        // A missing key and null prefs both give an empty string, which yields a fresh AuthState.
        val jsonString = prefs?.getString(AUTH_STATE_KEY, "") ?: ""

        return if (jsonString.isNotNullOrEmpty()) {
            // Not inside a try, so an exception from parsing stored JSON reaches the caller.
            AuthState.jsonDeserialize(jsonString)
        } else {
            AuthState()
        }
    }

    /**
     * Retrieves the Customer ID from the ID Token located in the SharedPreferences.
     *
     * @return the Customer ID from the ID Token located in the SharedPreferences.
     */
    fun getCustomerNumber(): Int {
        val token = prefs?.getString(CUSTOMER_TOKEN_KEY, null)

        // A missing token, a missing or non-numeric claim, or a value of zero or less all give -1,
        // e.g. "0" -> -1, "42" -> 42.
        return try {
            token?.let {
                val input = JwtPayloadDecoder.extractPayload(it)
                val json = JSONObject(input)
                val value = json.getString("customer_number").toInt()
                if (value > 0) value else -1
            } ?: -1
        } catch (ex: Exception) {
            Timber.d(ex)
            -1
        }
    }

    /**
     * @return the Tokens (Id, Access) from the [AuthState]
     */
    fun getTokens(): AuthTokens {
        val idToken = getAuthState().idToken
        val accessToken = getAuthState().accessToken

        // Both tokens must be present; one without the other counts as NoTokens.
        return if (idToken != null && accessToken != null) {
            AuthTokens.Tokens(idToken, accessToken)
        } else {
            AuthTokens.NoTokens
        }
    }

    /**
     * Get the status of Authorization from the [AuthState].
     */
    val isAuthorized: Boolean
        get() = getAuthState().isAuthorized

    /**
     * Retrieves the SSO ID from the ID Token located in the SharedPreferences.
     *
     * @return the SSO ID from the ID Token located in the SharedPreferences.
     */
    fun getSsoId(): String? {
        var value: String? = null
        // Only JSONException is caught, so an exception from extractPayload reaches the caller.
        prefs?.getString(CUSTOMER_TOKEN_KEY, null)?.let {
            val json = JwtPayloadDecoder.extractPayload(it)
            try {
                value = JSONObject(json).getString("sso_id")
            } catch (e: JSONException) {
                Timber.d(e)
            }
        }
        return value
    }

    /** The user's account (aggregate) id, once requested for the signed-in SSO id. */
    fun getAggregateId(): String? = prefs?.getString(AGGREGATE_ID_KEY, null)

    fun setAggregateId(aggregateId: String) = prefs?.run {
        edit { putString(AGGREGATE_ID_KEY, aggregateId) }
    }

    /**
     * @return true if [prefs] contains the Key [AUTH_STATE_KEY], otherwise false.
     */
    fun hasAuthState(): Boolean = prefs?.contains(AUTH_STATE_KEY) ?: false

    /**
     * Logic to check if the user is logged in.
     * Check cookies for country germany.
     */
    fun isLoggedIn(): Boolean {
        // With permanent login, authorization state alone decides; cookies are not read.
        if (configRepository.getConfig(FeatureFlag.PermanentLogin)) {
            return isAuthorized
        }

        val url = configRepository.getConfig(ConfigKey.CheckoutBaseUrl)

        // getCookie returns null when the URL has no cookies; orEmpty makes the checks below
        // false.
        val cookie = cookieManager.getCookie(url).orEmpty()

        // Supporting cookies assigned for various countries
        val globalCookie = configRepository.getConfig(Preference.CountryCode()).isGermany() || configRepository.getConfig(ConfigKey.IsMindshiftCheckout)
        // Germany or mindshift checkout also accepts the identity cookie set for the SSO issuer
        // URL.
        val cookiesForGermany =
            if (globalCookie) {
                val globalCookieString = cookieManager.getCookie(backendRepository.ssoIssuerUrl)
                globalCookieString != null && globalCookieString.isNotNullOrEmpty() && globalCookieString.contains(LOGGED_IN_COOKIE_GERMANY)
            } else false
        // Check if user is logged in
        val loggedIn = cookie.contains(LOGGED_IN_COOKIE) || cookie.contains(LOGGED_IN_COOKIE_OLD) || cookiesForGermany

        return loggedIn
    }

    /**
     * Attempts to clear the [AuthState] stored in the [prefs].
     */
    fun clearAuthState() = prefs?.run {
        // Both keys go in one edit, applied asynchronously by the default of edit.
        edit {
            remove(AUTH_STATE_KEY)
            remove(CUSTOMER_TOKEN_KEY)
            remove(AGGREGATE_ID_KEY)
        }
    }

    /**
     * Attempts to write a new serialized [AuthState] JSON string into
     * the [prefs].
     *
     * @param state
     *      The [AuthState] to persist in SharedPreferences.
     */
    fun saveAuthState(state: AuthState) = prefs?.run {
        edit {
            // Replaces any stored state; the customer token is left as it is.
            putString(AUTH_STATE_KEY, state.jsonSerializeString())
        }
    }

    fun saveCustomerToken(customerToken: String?) = prefs?.run {
        edit {
            // Null removes the stored token.
            if (customerToken != null) {
                putString(CUSTOMER_TOKEN_KEY, customerToken)
            } else {
                remove(CUSTOMER_TOKEN_KEY)
            }
        }
    }

    companion object {
        /**
         * [SharedPreferences] filename.
         */
        private const val AUTH_STATE_PREF_NAME = "auth_state"

        /**
         * Key to access the serialized [AuthState] data in SharedPreferences.
         */
        private const val AUTH_STATE_KEY = "SSO_AUTH_STATE"

        /**
         * Key to access the serialized Customer Token in SharedPreferences.
         */
        private const val CUSTOMER_TOKEN_KEY = "customer_token"

        /**
         * Key of the user's account (aggregate) id.
         */
        private const val AGGREGATE_ID_KEY = "aggregate_id"

        /**
         * Cookies to be check to see if the user is logged in.
         */
        private const val LOGGED_IN_COOKIE = "SECURESESSIONID"
        /**
         * Older session cookie name, still accepted as logged in.
         */
        private const val LOGGED_IN_COOKIE_OLD = "acceleratorSecureGUID"
        private const val LOGGED_IN_COOKIE_GERMANY = "AspNetCore.Identity.Application"
    }
}
