/*
 * Backs a checkout web screen by classifying the URLs the page navigates to, adding a salesChannel
 * query parameter to URLs that need one, publishing a loading flag as LiveData, and passing SSL
 * errors, screen views and downloads on to the analytics and download helpers. Config values are
 * read from the ConfigManager on each call. The exception is the checkout base URL, which is read
 * once at construction.
 */
package app.checkout4

import logging.Logger
import app.analytics4.AnalyticsManager
import app.analytics4.CustomDimensions
import app.animation.IntentFactory
import app.config.ConfigManager
import app.config.backend.BackendConfig
import app.config2.ConfigKey
import app.config2.FeatureFlag
import app.download.DownloadHelper
import app.firebase.AnalyticsTracker
import app.firebase.putPairs
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.webkit.CookieManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.net.URL
import java.security.NoSuchAlgorithmException
import javax.net.ssl.SSLContext

open class CheckoutViewModel(
    private val configRepository: ConfigManager,
    private val cookieManager: CookieManager,
    private val downloadHelper: DownloadHelper,
    private val backendRepository: BackendConfig,
    private val firebaseUtils: AnalyticsTracker,
    private val googleAnalyticsUtils: AnalyticsManager,
    val intentUtils: IntentFactory
) : ViewModel() {

    private val loadingState = MutableLiveData<Boolean>(true)

    fun getCheckoutUrl() = checkoutUrl

    val appVersion: String
        get() = "4.46.0(#242)" + (if (isGoogleStore) "" else "-storeGoogle")

    /**
     * Read once when the view model is built, so later config changes do not reach it.
     */
    private val checkoutUrl: String = configRepository.getConfig(ConfigKey.CheckoutBaseUrl)

    fun isCheckoutUrl(url: String) = "https://${URL(getCheckoutUrl()).host}/" == url

    val isGoogleStore get() = backendRepository.isLive

    val getLoadingState: LiveData<Boolean> get() = loadingState

    /**
     * A plain substring test on the whole URL, so a host or query that contains one of the words
     * also counts. Null is never a payment URL.
     */
    fun isPaymentUrl(url: String?): Boolean =
        (url != null &&
                (url.contains("payment") || url.contains("invoice") || url.contains("delivery")) &&
                !"store".startsWith("tc") &&
                !"store".startsWith("rc"))

    /**
     * Besides a matching path, this needs the FeatureFlag.PermanentLogin setting to be on.
     */
    fun isAccountUrl(url: String): Boolean =
        (url.contains("/account/manage-phone") ||
                url.contains("/account/manage-email") ||
                url.contains("/account/password") ||
                url.contains("/account/delete") ||
                url.contains("/user-api/email") ||
                url.contains("/user-api/phone") ||
                url.contains("/user-api/password") ||
                url.contains("/user-api/delete")) && configRepository.getConfig(FeatureFlag.PermanentLogin)

    private fun getSupportedTlsProtocols(): String? {
        try {
            // Yields text such as [TLSv1.2, TLSv1.3]. If the protocols array is null, Kotlin's
            // toString on null returns the text null rather than a null result.
            return SSLContext.getDefault().defaultSSLParameters.protocols?.map { it.toString() }
                .toString()
        } catch (t: NoSuchAlgorithmException) {
            Logger.log(t)
        }

        return null
    }

    private fun requiresSalesChannel(uri: Uri): Boolean {
        if (configRepository.getConfig(ConfigKey.IsMindshiftCheckout) || configRepository.getConfig(
                ConfigKey.IsMindshiftRetail
            )
        ) {
            // A host that starts with one of these prefixes qualifies unless a path segment is
            // exactly user-api. With both config flags off, the uri is never inspected.
            for (prefix in listOf("www.example.", "qa.example.", "test.example.")) {
                if (uri.host?.startsWith(prefix) == true && !uri.pathSegments.contains("user-api")) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Returns the uri with its salesChannel query parameter set to "05",
     * or null when the uri is not hierarchical or already carries that value.
     */
    fun addSalesChannel(uri: Uri): String? {
        if (!uri.isHierarchical) {
            return null
        }

        if (uri.getQueryParameter("salesChannel") == "05") {
            return null
        }

        val args = uri.queryParameterNames
        val builder = uri.buildUpon()

        // Clearing the query and re-adding every parameter keeps their order while replacing the
        // old value, so ?a=1&salesChannel=02 becomes ?a=1&salesChannel=05. Without clearQuery, the
        // result would hold two salesChannel entries. A repeated name keeps only its first value.
        if (args.contains("salesChannel")) {
            builder.clearQuery()
            for (arg in args) {
                if (arg == "salesChannel") {
                    builder.appendQueryParameter(arg, "05")
                } else {
                    builder.appendQueryParameter(arg, uri.getQueryParameter(arg))
                }
            }
        } else if (requiresSalesChannel(uri)) {
            builder.appendQueryParameter("salesChannel", "05")
        }

        // When the parameter is absent and not required, the builder is unchanged and the uri text
        // comes back as it was, not null.
        return builder.toString()
    }


    fun setLoading(loading: Boolean) {
        // postValue may be called from any thread. Observers get the value later on the main
        // thread, and of several quick posts only the last is delivered.
        loadingState.postValue(loading)
    }

    fun trackScreen(screenName: String) {
        firebaseUtils.trackScreenView(screenName)
    }

    fun reportSslError(url: String, error: SslError?) {
        val host = Uri.parse(url).host.toString()
        // Errors on the checkout host are grouped under one fixed label and go to Firebase without
        // a URL. Any other host reports its full URL.
        val reportedUrl = when {
            isCheckoutUrl("https://$host/") -> "checkout_ssl_error"
            else -> url
        }

        val customDimensions = CustomDimensions(
            checkoutSslError = error?.toString(),
            supportedDeviceSslProtocols = getSupportedTlsProtocols(),
        )
        googleAnalyticsUtils.trackEvent(
            "error",
            "server",
            reportedUrl,
            customDimensions
        )
        if (reportedUrl == "checkout_ssl_error") {
            firebaseUtils.trackEvent("error_server_checkout_ssl_error")
        } else {
            firebaseUtils.trackEvent(
                "error_server", Bundle().putPairs(
                    "url" to reportedUrl
                )
            )
        }
    }

    fun downloadFile(downloadUrl: String, fileName: String, currentUrl: String) {
        // Sends the WebView cookies stored for the page URL as a Cookie header, so the download
        // uses the same session as the page.
        downloadHelper.enqueueDownload(
            downloadUrl, fileName, Pair(
                "Cookie",
                cookieManager.getCookie(currentUrl)
            )
        )
    }
}
