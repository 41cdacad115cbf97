/*
 * Holds the endpoint URLs, hostnames, credentials and flags read from Koin properties, with
 * fallbacks when a property is unset. A few values are read from default shared preferences on
 * every access. Construction writes the mobile server API version to preferences, and the mobile
 * server URL is built from that version.
 */
package app.config.backend

import android.content.Context
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import org.koin.core.Koin

class BackendConfig(context: Context, koin: Koin) {
    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)

    val currentBackend: String
        get() = prefs.getString("currentBackend", "") ?: ""

    /**
     * Built on first access and then fixed, so later calls to setMobileServerApiInUse do not
     * change it; with base "" and version "90" it is "/Mobile-Server/service/90/".
     */
    val mobileServerUrl: String by lazy {
        "$mobileServerBaseUrl/Mobile-Server/service/$mobileServerApiInUse/"
    }

    val mapsBaseUrl: String = koin.getProperty<Any>("BASE_URL_MAPS") as String? ?: "https://maps.googleapis.com/"

    val mobileServerBaseUrl: String = koin.getProperty<Any>("BASE_URL_MOBILE_SERVER") as String? ?: ""

    /** The stock API's base URL when set (BASE_URL_API); else https:// and [getApiHost]. */
    val apiBaseUrl: String? = koin.getProperty<Any>("BASE_URL_API") as String?

    private val apiHost: String = koin.getProperty<Any>("HOSTNAME_API") as String? ?: "api.example"

    fun getApiHost(): String = apiHost

    val schwarzApiBaseUrl: String = koin.getProperty<Any>("BASE_URL_SCHWARZ_API") as String? ?: ""

    val mopApiUser: String = koin.getProperty<Any>("MOP_API_AUTH_USER") as String? ?: ""

    val mopApiPassword: String = koin.getProperty<Any>("MOP_API_AUTH_PASSWORD") as String? ?: ""

    val mobileServerApiInUse: String
        get() = prefs.getString("mobileServerApiInUse", "") ?: ""

    /**
     * Must stay declared above mobileBaseUrl, whose fallback reads it during construction.
     */
    val mobileHostname: String = koin.getProperty<Any>("HOSTNAME_MOBILE") as String? ?: ""

    /** The mobile host's base URL when set (BASE_URL_MOBILE); else https:// and [mobileHostname]. */
    val mobileBaseUrl: String = koin.getProperty<Any>("BASE_URL_MOBILE") as String? ?: "https://$mobileHostname/"

    /** The key the payment methods service (RmsaApi) takes. */
    val rmsaApiKey: String = koin.getProperty<Any>("RMSA_API_KEY") as String? ?: ""

    val shopHostname: String = koin.getProperty<Any>("HOSTNAME_SHOP") as String? ?: "www.shop.example"

    val legacyShopHostname: String = koin.getProperty<Any>("LEGACY_HOSTNAME_SHOP") as String? ?: "www.shop.example"

    val isLeetEnabled: Boolean
        get() = prefs.getBoolean("useLeet", false)

    /**
     * Only "true", in any letter case, counts as live; a missing property gives false.
     */
    val isLive: Boolean = (koin.getProperty<Any>("IS_LIVE_ENVIRONMENT") as String? ?: "").toBoolean()

    val ssoIssuerUrl: String = koin.getProperty<Any>("SSO_ISSUER_URL") as String? ?: "https://accounts.example"

    private val leetValue = "1337"

    /**
     * Outside the live environment the label carries a store suffix.
     */
    val appVersionLabel: String
        get() {
            val base = "4.46.0(#242)"
            return if (!isLive) "4.46.0(#242) - storeGoogle" else base
        }

    /**
     * Commit writes to storage synchronously, so the value is stored before this returns.
     */
    fun setMobileServerApiInUse(value: String) {
        prefs.edit(commit = true) {
            putString("mobileServerApiInUse", value)
        }
    }

    /**
     * Runs after the initializers above it, so leetValue is already set; on each construction it
     * overwrites any stored version with "90", or with leetValue when the flag is on.
     */
    init {
        setMobileServerApiInUse(
            if (!isLeetEnabled) "90" else leetValue
        )
    }
}
