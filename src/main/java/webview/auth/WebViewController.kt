/*
 * Prepares URLs for a checkout web view, extending CheckoutViewModel, which receives the remaining
 * dependencies. loadUrl rewrites the sales channel, sets or appends a track query parameter from
 * the tracking config, and stores the result in currentUrl without loading anything itself.
 * authHeaders supplies a bearer token when the user is signed in.
 */
package webview.auth

import android.net.Uri
import android.webkit.CookieManager
import app.abtest.FeatureSetting
import app.analytics4.AnalyticsManager
import app.animation.IntentFactory
import app.auth.AuthStateManager
import app.checkout4.CheckoutViewModel
import app.config.ConfigManager
import app.config.backend.BackendConfig
import app.config2.ConfigKey
import app.device.replaceSalesChannel
import app.download.DownloadHelper
import app.firebase.AnalyticsTracker

class WebViewController(
    private val authStateManager: AuthStateManager,
    private val configRepository: ConfigManager,
    firebaseUtils: AnalyticsTracker,
    googleAnalyticsUtils: AnalyticsManager,
    cookieManager: CookieManager,
    downloadHelper: DownloadHelper,
    backendRepository: BackendConfig,
    intentUtils: IntentFactory
) : CheckoutViewModel(
    configRepository,
    cookieManager,
    downloadHelper,
    backendRepository,
    firebaseUtils,
    googleAnalyticsUtils,
    intentUtils

) {
    var currentUrl = ""
        private set

    /**
     * This is recomputed on every read. It is null unless the user is authorized and a token
     * exists; otherwise it holds a single Authorization entry as a read-only map.
     */
    val authHeaders: Map<String, String>?
        get() {
            var eHeaders: MutableMap<String, String>? = null
            if (authStateManager.isAuthorized) {
                val accessToken = authStateManager.getAccessToken()
                if (accessToken != null) {
                    eHeaders = mutableMapOf(
                        "Authorization" to "Bearer $accessToken"
                    )
                }
            }
            return eHeaders?.toMap()
        }

    /**
     * return true if tracking and the transfer of the cookie consent are both enabled in FeatureSetting
     */
    private fun isTrackingEnabled() =
        configRepository.getConfig(FeatureSetting.IsTrackingForGoogleAnalyticsEnabled()) &&
            configRepository.getConfig(FeatureSetting.TransferCookieConsentEnabledByUser())

    fun loadUrl(url: String) {
        currentUrl = url.replaceSalesChannel()
        val uri = Uri.parse(currentUrl)
        // This gives the first track value, which the regex below escapes so it matches literally.
        val trackParameter = uri.getQueryParameter("track")
        currentUrl = if (trackParameter != null) {
            // replace existing track parameter with current config
            currentUrl.replace(
                Regex("([?&])track=${Regex.escape(trackParameter)}"),
                "\$1track=${isTrackingEnabled()}"
            )
        } else { // add new track parameter
            // When no track parameter exists, one is appended only if AddTrackingParameter is on.
            // Its value follows isTrackingEnabled, and it is built from uri, which already has the
            // sales channel replaced.
            if (configRepository.getConfig(ConfigKey.AddTrackingParameter)) {
                if (isTrackingEnabled()) {
                    uri.buildUpon().appendQueryParameter("track", "true").toString()
                } else {
                    uri.buildUpon().appendQueryParameter("track", "false").toString()
                }
            } else currentUrl
        }
    }
}
