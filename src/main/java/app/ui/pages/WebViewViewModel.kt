/*
 * Backs a WebView screen on top of the checkout view model: it sorts URLs by matching them against
 * the checkout host (category, product, image, external), resolves deep links and emits them
 * through deepLinkLiveData, and reads the customer token cookie to store it and pass the customer
 * number to the cart. It also hooks CSRF handling into a WebView, reports SSL errors and redirects
 * to analytics, and gates tracking on config flags. loadEntity must run before
 * releaseCurrentEntity, because the entity it loads is held in currentEntity and written back by
 * that later call.
 */
package app.ui.pages

import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.abtest.FeatureSetting
import app.analytics4.CustomDimensions
import app.analytics4.AnalyticsManager
import app.animation.IntentFactory
import app.auth.AuthStateManager
import app.cart2.CartController
import app.checkout4.CheckoutViewModel
import app.config.ConfigManager
import app.config.backend.BackendConfig
import app.config2.ConfigKey
import app.csrf.webview.WebViewCsrfInjector
import app.firebase.AnalyticsTracker
import app.firebase.putPairs
import app.model.UrlMappingEntity
import app.security.JwtPayloadDecoder
import app.staticpages2.StaticPageManager
import app.tracking.sanitizeUrlPath
import app.download.DownloadHelper
import appsupport.Event
import com.velvevex.mobile.common.deeplink.DeepLinkDestination
import com.velvevex.mobile.common.deeplink.exception.DeepLinkResolvingFailedException
import com.velvevex.mobile.common.deeplink.resolver.DeepLinkResolver
import inbox.MarketingCloudInboxManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.json.JSONException
import org.json.JSONObject
import url.mapping.UrlMappingRepository

class WebViewViewModel(
    private val cartRepository: CartController,
    private val deepLinkResolver: DeepLinkResolver,
    private val authStateManager: AuthStateManager,
    private val marketingCloudUtils: MarketingCloudInboxManager,
    private val firebaseUtils: AnalyticsTracker,
    private val entityMappingRepository: UrlMappingRepository,
    private val cookieManager: CookieManager,
    private val configRepository: ConfigManager,
    private val staticPageUtils: StaticPageManager,
    private val csrfTokenExtractor: WebViewCsrfInjector,
    private val googleAnalyticsUtils: AnalyticsManager,
    downloadHelper: DownloadHelper,
    backendRepository: BackendConfig,
    intentUtils: IntentFactory
) : CheckoutViewModel(configRepository, cookieManager, downloadHelper, backendRepository, firebaseUtils, googleAnalyticsUtils, intentUtils) {

    /**
     * Private and mutable, exposed read-only through deepLinkLiveData; postValue lets it be set
     * off the main thread.
     */
    private val deepLinkEvents = MutableLiveData<Event<DeepLinkDestination>>()

    private var currentEntity: UrlMappingEntity? = null

    val deepLinkLiveData: LiveData<Event<DeepLinkDestination>>
        get() = deepLinkEvents

    val staticPageBaseUrl: String
        get() = staticPageUtils.getBaseUrl()

    /** The synced style sheet that static pages get in place of their own. */
    val cssToInject: String
        get() = staticPageUtils.cssCake

    /**
     * This is a plain substring check against the checkout URL; a null url gives false.
     */
    fun containsBaseUrl(url: String?): Boolean = url?.contains(getCheckoutUrl()) ?: false

    fun isCategoryUrl(url: String): Boolean = checkUrlMatches(url, CATEGORY_URL_PATTERN)

    /**
     * Matching is case-sensitive and covers only the end of the string, so "a.JPG" or "a.png?w=1"
     * give false.
     */
    fun isImageUrl(url: String?) = url?.endsWith(jpg) == true || url?.endsWith(jpeg) == true || url?.endsWith(
        png
    ) == true

    /**
     * Comparing with true makes a null config value count as false, here and in the two flag
     * checks below.
     */
    fun isAnalyticsAllowed(): Boolean = configRepository.getConfig(ConfigKey.IsMindshiftCheckout) == true ||
            configRepository.getConfig(ConfigKey.IsMindshiftRetail) == true

    fun isProductPageUrl(url: String): Boolean = checkUrlMatches(url, PRODUCT_URL_PATTERN)

    fun isConsentGranted(): Boolean = configRepository.getConfig(FeatureSetting.IsTrackingForGoogleAnalyticsEnabled()) == true &&
            configRepository.getConfig(FeatureSetting.TransferCookieConsentEnabledByUser()) == true

    fun isFeatureEnabled(): Boolean = configRepository.getConfig(ConfigKey.AddTrackingParameter) == true

    private fun checkUrlMatches(url: String?, regex: String) =
        url?.matches(String.format(regex, Uri.parse(getCheckoutUrl()).host).toRegex()) ?: false

    /**
     * Runs in viewModelScope; a DeepLinkResolvingFailedException is recorded and logged and posts
     * no event, and the loading flag is turned off in both cases.
     */
    fun resolveDeepLink(url: String) = viewModelScope.launch {
        setLoading(true)
        try {
            val deepLinkDestination = deepLinkResolver.resolve(url, true)
            deepLinkEvents.postValue(Event(deepLinkDestination))
        } catch (e: DeepLinkResolvingFailedException) {
            firebaseUtils.recordException(e)
            Logger.logDebugException(e)
        }
        setLoading(false)
    }

    fun extractCsrfToken(webView: WebView) {
        csrfTokenExtractor.registerJsHandler(webView)
    }

    fun clearCsrfToken(webView: WebView) {
        csrfTokenExtractor.injectInterceptor(webView)
    }

    /**
     * True only when there is no base URL and the page is not static.
     */
    fun isExternalUrl(baseUrl: String?, isStaticPage: Boolean) = baseUrl == null && !isStaticPage

    // Stores the customer token cookie and passes its customer number to the cart
    @Suppress("ComplexCondition")
    fun syncCustomerToken(url: String?) {
        // Each step returns early: on a null url, a url OkHttp cannot parse, or no cookie string
        // for it.
        if (url == null) return
        val httpUrl = url.toHttpUrlOrNull() ?: return
        // The cookie header is split on ";" and each piece is parsed against httpUrl; a piece that
        // fails to parse becomes null, and the null-safe name check skips it.
        val cookies = cookieManager.getCookie(url)?.split(";")?.map { Cookie.parse(httpUrl, it) } ?: return
        cookies.find { it?.name == CUSTOMER_TOKEN_KEY }?.let {
            // The cookie value is decoded as a JWT payload and its customer_number is read. The
            // token is saved only when that number is non-empty, and the number must parse as an
            // Int.
            val customerNumber = extractCustomerNumber(decodeUserData(it.value))
            if (customerNumber.isNotEmpty()) {
                authStateManager.saveCustomerToken(it.value)
                launchCartRefresh(customerNumber.toInt())
            }
        }
    }

    /**
     * The cart is updated on the IO dispatcher.
     */
    private fun launchCartRefresh(customerNumber: Int) = viewModelScope.launch(Dispatchers.IO) {
        cartRepository.setCustomerNumber(customerNumber)
    }

    /**
     * Does nothing and returns null when there is no SSO id.
     */
    fun syncMarketingCloud() = authStateManager.getSsoId()?.let {
        marketingCloudUtils.setSsoId(it)
    }

    fun logRedirect(source: String, target: String) {
        val bundle = Bundle()
        // The source and target are joined into one string and passed through sanitizeUrlPath
        // before being sent under the "debug" event.
        bundle.putString("PAND7533", "source:$source target:$target".sanitizeUrlPath())
        firebaseUtils.trackEvent("debug", bundle)
    }

    fun logSslError(error: SslError?) {
        error?.let {
            // Maps the primary error constant to its name, and anything else to "UNKNOWN".
            val primaryError = when (error.primaryError) {
                SslError.SSL_NOTYETVALID -> "SSL_NOTYETVALID"
                SslError.SSL_EXPIRED -> "SSL_EXPIRED"
                SslError.SSL_IDMISMATCH -> "SSL_IDMISMATCH"
                SslError.SSL_UNTRUSTED -> "SSL_UNTRUSTED"
                SslError.SSL_DATE_INVALID -> "SSL_DATE_INVALID"
                else -> "UNKNOWN"
            }
            googleAnalyticsUtils.trackEvent("error", primaryError, it.url, CustomDimensions(), -1L, false)
            // The name is cut to at most 100 characters; every mapped name is shorter, so it is
            // sent whole.
            firebaseUtils.trackEvent("error", Bundle().putPairs("error_type" to primaryError.substring(0, primaryError.length.coerceAtMost(100))))
        }
    }

    private fun decodeUserData(encodedUserData: String) = JwtPayloadDecoder.extractPayload(encodedUserData)

    /**
     * Returns "" when the JSON can't be parsed or has no customer_number (getString throws in that
     * case), which makes the caller skip saving.
     */
    private fun extractCustomerNumber(json: String): String {
        var customerNumber = ""
        try {
            val jsonObject = JSONObject(json)
            customerNumber = jsonObject.getString("customer_number")
        } catch (e: JSONException) {
            Logger.logDebugException(e)
        } catch (e: IllegalArgumentException) {
            Logger.logDebugException(e)
        }
        return customerNumber
    }

    /**
     * Writes back the entity held since loadEntity and returns it, or returns null when none was
     * loaded; currentEntity stays set afterwards.
     */
    fun releaseCurrentEntity() = currentEntity?.also {
        entityMappingRepository.update(it)
    }

    fun loadEntity(id: String): String {
        // The id must parse as a Long, and the entity found is kept for releaseCurrentEntity.
        currentEntity = entityMappingRepository.findById(id.toLong())
        return currentEntity!!.url
    }

    fun buildImageHtml(urlToShow: String): String {
        return """
    <html>
        <head><style>img{display: inline;height: auto;max-width: 100%;backgroundColor: #ffffff}</style></head>
        <body><img src='${TextUtils.htmlEncode(urlToShow)}'/></body>
    </html>
    """.trimIndent()
    }

    companion object {
        private const val jpeg = "jpeg"
        private const val png = "png"
        private const val jpg = "jpg"
        private const val CUSTOMER_TOKEN_KEY = "ldi-customertoken"
        private const val CATEGORY_URL_PATTERN = "https://%s/[ch]/.*/[ah]([0-9]{1,}).*?"
        private const val PRODUCT_URL_PATTERN = "https://%s/(?:de|es|p)/.*/[pd]([0-9]{1,}).*?"
    }
}
