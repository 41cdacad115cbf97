/*
 * Backs a checkout web view by deciding which URL it loads, preparing cookies for that URL and
 * reporting results as one-shot LiveData events. loadCheckoutUrl and resolveRedirectUrl run on
 * viewModelScope and post into the checkout-URL, redirect and navigation streams that observers
 * read. The public flags purchaseRunning and processing are shared state: scheduleOrderTracking
 * sets purchaseRunning, which changes how loadCheckoutUrl and clearVoucherCart behave, while
 * processing decides whether onLoadingChanged reaches the base class. The remaining methods are
 * string helpers for checkout URLs and readers of remote config, feature settings and tracking
 * utilities.
 */
package app.checkout5

import android.net.Uri
import android.os.Bundle
import android.webkit.CookieManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.abtest.FeatureSetting
import app.abtest.Preference
import app.abtest.ShowGenericCheckoutError
import app.abtest.StateKey
import app.animation.IntentFactory
import app.auth.AuthTokens
import app.checkout.events.CheckoutErrorEvent
import app.config.ConfigManager
import app.config.backend.BackendConfig
import app.config2.ConfigKey
import app.config2.FeatureFlag
import app.download.DownloadHelper
import app.firebase.putPairs
import app.logging.Logger
import app.tracking3.CookieFilter
import app.voucher.VoucherManager
import app.checkout4.CheckoutViewModel as WebViewViewModel
import appsupport.Event
import checkout.bundle.CheckoutSsoBundle
import checkout.bundle.CheckoutTrackingBundle
import com.velvevex.mobile.common.deeplink.mapper.appfunction.getAppFunctionValue
import com.velvevex.mobile.common.deeplink.mapper.appfunction.getCheckoutReturnUrl
import com.velvevex.mobile.shopping.cart.ui.utils.OrderTrackingWorkManager
import java.net.MalformedURLException
import java.net.URI
import java.net.URISyntaxException
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import lanroVik.SponsoredAdRepository

/**
 * Hands the config, cookie, download, backend, tracking and intent dependencies to the base
 * web-view model and keeps the rest for checkout-specific work.
 */
class CheckoutViewModel(
    private val cookieManager: CookieManager,
    private val backendRepository: BackendConfig,
    private val configRepository: ConfigManager,
    private val voucherRepository: VoucherManager,
    private val trackingBundle: CheckoutTrackingBundle,
    private val ssoBundle: CheckoutSsoBundle,
    private val cookieFilter: CookieFilter,
    private val workManager: WorkManager,
    private val sponsoredAdRepository: SponsoredAdRepository,
    intentUtils: IntentFactory,
    downloadHelper: DownloadHelper,
) : WebViewViewModel(
        configRepository, cookieManager, downloadHelper, backendRepository,
        trackingBundle.firebaseUtils, trackingBundle.googleAnalyticsUtils, intentUtils
    ) {

    /**
     * Carries no payload; only its arrival matters, and it is posted when loadCheckoutUrl finds a
     * running purchase with an empty cart id.
     */
    private val _navigationEvents = MutableLiveData<Event<Any>>()
    private val _redirectUrls = MutableLiveData<Event<String>>()

    private val _checkoutUrl = MutableLiveData<Event<String>>()
    val checkoutUrlLiveData: LiveData<Event<String>> get() = _checkoutUrl
    val navigationEventsLiveData: LiveData<Event<Any>> get() = _navigationEvents
    val redirectUrlsLiveData: LiveData<Event<String>> get() = _redirectUrls

    /**
     * Set to true by scheduleOrderTracking; while true, loadCheckoutUrl with an empty cart id
     * navigates away instead of loading, and clearVoucherCart does nothing.
     */
    var purchaseRunning = false
    var processing = false
    /**
     * Passed as "payment_method" in the order tracking worker's input when scheduleOrderTracking
     * runs.
     */
    var paymentMethod: String = ""
    val isPurchaseIdle get() = !purchaseRunning

    /**
     * Both the analytics setting and the user's cookie-consent transfer setting must be true.
     */
    private fun isTrackingConsented(): Boolean =
        configRepository.getConfig(FeatureSetting.IsTrackingForGoogleAnalyticsEnabled()) &&
            configRepository.getConfig(FeatureSetting.TransferCookieConsentEnabledByUser())

    /**
     * The Secure and HttpOnly attributes keep the cookie off plain HTTP and hidden from page
     * scripts.
     */
    private fun setAppVersionCookie() {
        val baseUrl = configRepository.getConfig(ConfigKey.MindshiftBaseUrl)
        cookieManager.setCookie(
            baseUrl,
            "android_app_version=44600242; Secure; HttpOnly"
        )
    }

    /**
     * With every optional condition false the result is only {"gaClientID": ..., "gaDataSource":
     * "App", "salesChannel": "05"}. cartId appears only while ShowGenericCheckoutError is off,
     * track only when AddTrackingParameter is on, and adSessionId only when both sponsored-ad
     * checks pass; getSessionIdOrCreate may create that id.
     */
    private suspend fun buildCheckoutParams(): JsonObject = buildJsonObject {
        put("gaClientID", trackingBundle.googleAnalyticsUtils.getClientId())
        put("gaDataSource", "App")
        if (!configRepository.getConfig(ShowGenericCheckoutError())) {
            put("cartId", configRepository.getConfig(StateKey.CartId()))
        }
        put("salesChannel", "05")
        if (configRepository.getConfig(ConfigKey.AddTrackingParameter)) {
            put("track", isTrackingConsented().toString())
        }
        if (sponsoredAdRepository.isAnyFlagEnabled() && sponsoredAdRepository.areTrackingFlagsEnabled()) {
            put("adSessionId", sponsoredAdRepository.getSessionIdOrCreate())
        }
    }

    /**
     * Resetting the stored cart id to empty is what loadCheckoutUrl later reads as a finished
     * purchase.
     */
    private fun clearCookies() = viewModelScope.launch {
        val baseUrl = configRepository.getConfig(ConfigKey.MindshiftBaseUrl)
        cookieManager.setCookie(baseUrl, "")
        configRepository.updateLocalConfig(StateKey.CartId(""))
    }

    private fun onCookiesRemoved(success: Boolean?) {
        Logger.instance.info("Removed all Cookies")
    }

    /**
     * A null remote-config value becomes an empty array, so callers never see null.
     */
    private fun readStringArray(parameterName: String): Array<String> =
        trackingBundle.firebaseUtils.getRemoteConfigValueAs(parameterName, Array<String>::class.java) ?: emptyArray()

    /**
     * Pulls the embedded checkout return URL out of the given deep link and has HandoverUrlBuilder
     * build the final URL from it.
     */
    private suspend fun resolveCheckoutReturnUrl(returnUrl: String): String {
        val builder = HandoverUrlBuilder(trackingBundle.googleAnalyticsUtils, configRepository, sponsoredAdRepository)
        val uri = Uri.parse(returnUrl)
        return builder.buildUrl(uri.getCheckoutReturnUrl())
    }

    fun isHttpUrl(url: String): Boolean = url.startsWith("http") || url.startsWith("https")

    fun isNativeCheckoutEnabled(): Boolean =
        configRepository.getConfig(FeatureFlag.ShowGooglePayButtonInCheckout)

    /**
     * Runs on the IO dispatcher and calls applyVoucher only when getApplied reports that no
     * voucher is applied.
     */
    fun refreshVouchersIfNeeded(): Job = viewModelScope.launch(Dispatchers.IO) {
        if (!voucherRepository.getApplied()) {
            voucherRepository.applyVoucher(shouldUsePreApply = true)
        }
    }

    /**
     * There are three outcomes. A running purchase with an empty cart id posts a navigation event,
     * a non-empty returnUrl is resolved into a return URL, and otherwise the app-version cookie is
     * set, signed-in tokens are exchanged for a session cookie and the handover URL is built.
     * postValue is used because this runs off the main thread.
     */
    fun loadCheckoutUrl(returnUrl: String = ""): Job = viewModelScope.launch(Dispatchers.IO) {
        if (purchaseRunning && configRepository.getConfig(StateKey.CartId()).isEmpty()) {
            processing = false
            _navigationEvents.postValue(Event(Any()))
            return@launch
        }

        val url = if (returnUrl.isNotEmpty()) {
            resolveCheckoutReturnUrl(returnUrl)
        } else {
            setAppVersionCookie()
            val tokens = ssoBundle.authStateManager.getTokens()
            if (tokens is AuthTokens.Tokens) {
                ssoBundle.ssoTokenRepository.exchangeSessionCookie(tokens.idToken, tokens.accessToken)
            }
            val builder = HandoverUrlBuilder(trackingBundle.googleAnalyticsUtils, configRepository, sponsoredAdRepository)
            builder.buildHandoverUrl()
        }

        processing = false
        _checkoutUrl.postValue(Event(url))
    }

    /**
     * While processing is true, loading changes are dropped instead of passed to setLoading.
     */
    fun onLoadingChanged(loading: Boolean) {
        if (!processing) setLoading(loading)
    }

    /**
     * Uses the last posted checkout URL, or an empty string if none, and filters the page's
     * cookies before they are attached to the tracked error event.
     */
    fun logCheckoutEvent() {
        val checkoutUrl = _checkoutUrl.value?.peekContent().orEmpty()
        val rawCookie = cookieManager.getCookie(getCheckoutUrl())
        val filteredCookie = cookieFilter.filterCheckoutCookie(rawCookie.orEmpty())
        val event = CheckoutErrorEvent(checkoutUrl, filteredCookie)
        trackingBundle.firebaseUtils.trackEvent(event.name, event.params)
        Logger.instance.debug(event)
    }

    /**
     * Sends the same action and label to both Firebase and Google Analytics under the
     * "native_payment" name.
     */
    fun trackNativePayment(action: String, label: String) {
        trackingBundle.firebaseUtils.trackEvent(
            "native_payment",
            Bundle().putPairs(
                "native_payment_action" to action,
                "native_payment_label" to label
            )
        )
        trackingBundle.googleAnalyticsUtils.trackEvent(
            "native_payment",
            action,
            label
        )
    }

    fun isNativePaymentEnabled(): Boolean =
        configRepository.getConfig(ConfigKey.TrackCheckoutViaBridge)

    fun appendSalesChannel(url: String): String {
        if (url.contains("salesChannel=05")) return url

        val uri = try { URI(url.trim()) } catch (e: URISyntaxException) { return url }
        val existing = uri.rawQuery
        val appendQuery = if (existing != null) "$existing&salesChannel=05" else "salesChannel=05"

        return try {
            // Rebuilding without a query or fragment lets the raw query and fragment be
            // re-attached unchanged after the new parameter.
            URI(uri.scheme, uri.authority, uri.path, null, null).toString() + "?" + appendQuery +
                (uri.rawFragment?.let { "#$it" } ?: "")
        } catch (e: URISyntaxException) {
            url
        }
    }

    /**
     * Runs on the main scope, and the resolved URL reaches observers through the redirect stream
     * instead of the checkout-URL stream.
     */
    fun resolveRedirectUrl(returnUrl: String): Job = viewModelScope.launch {
        val resolved = resolveCheckoutReturnUrl(returnUrl)
        _redirectUrls.postValue(Event(resolved))
    }

    /**
     * Re-applies the pre-apply coupons only when no purchase is running.
     */
    suspend fun clearVoucherCart() {
        if (!purchaseRunning) {
            voucherRepository.applyPreApplyCoupons()
        }
    }

    /**
     * The order of steps matters. The counter and cart id are read before the counter is
     * incremented and the cart is cleared, so a counter of 3 sends 3 to the worker and stores 4.
     * The cart id reset inside clearCookies runs in its own coroutine.
     */
    fun scheduleOrderTracking(): Job = viewModelScope.launch(Dispatchers.IO) {
        purchaseRunning = true
        val counter = configRepository.getConfig(Preference.MindshiftPurchaseCounter())
        val request = OneTimeWorkRequest.Builder(OrderTrackingWorkManager::class.java)
            .setInitialDelay(1, TimeUnit.SECONDS)
            .setInputData(
                Data.Builder()
                    .putString("cart_id", configRepository.getConfig(StateKey.CartId()))
                    .putInt("purchase_counter", counter)
                    .putString("payment_method", paymentMethod)
                    .build()
            )
            .build()

        workManager.enqueue(request)
        configRepository.updateLocalConfig(Preference.MindshiftPurchaseCounter(counter + 1))
        clearCookies()
        configRepository.updateLocalConfig(StateKey.ItemCountKey(0))
    }

    /**
     * The completion callback only logs and ignores the success value.
     */
    fun clearAllCookies() {
        cookieManager.removeAllCookies(::onCookiesRemoved)
    }

    /**
     * Strips "external:", and paths starting with "/" or "shop@" get a leading slash and, if the
     * input parses as a URL with protocol and host, that origin in front. For "external:/cart" the
     * parse throws, so the result is "/cart?salesChannel=05".
     */
    fun resolveNativeUrl(url: String): String {
        var result = url.replace("external:", "")
        if (result.startsWith("/") || result.startsWith("shop@")) {
            try {
                if (!result.startsWith("/")) result = "/$result"
                val parsed = URL(url)
                if (parsed.protocol.isNotEmpty() && parsed.host.isNotEmpty()) {
                    result = "${parsed.protocol}://${parsed.host}$result"
                }
            } catch (e: MalformedURLException) {
                Logger.instance.debug(e)
            }
        }
        return appendSalesChannel(result)
    }

    /**
     * Both getters read string arrays from remote config and fall back to an empty array.
     */
    fun getAllowedAuthMethods(): Array<String> =
        readStringArray("native_payment_allowed_auth_methods")

    fun getAllowedCardNetworks(): Array<String> =
        readStringArray("native_payment_allowed_card_networks")

    // Reports each completed XHR request to the AsyncLoadHandler JavaScript bridge.
    fun getXhrInterceptorScript(): String =
        """(function(XHR) {
    'use strict';
    var open = XHR.prototype.open;
    var send = XHR.prototype.send;
    var succeed = false;
    XHR.prototype.open = function(method, url, async, user, pass) {
        this._url = url;
        open.call(this, method, url, async, user, pass);
    };
    XHR.prototype.send = function(data) {
        var self = this;
        var oldOnReadyStateChange;
        var url = this._url;
        function onReadyStateChange() {
            if(self.readyState == 4 && !succeed /* complete */) {
                succeed = AsyncLoadHandler.onAsyncLoadComplete(url);
            }
            if(oldOnReadyStateChange) {
                oldOnReadyStateChange();
            }
        }
        if(!this.noIntercept) {
            if(this.addEventListener) {
                this.addEventListener('readystatechange', onReadyStateChange, false);
            } else {
                oldOnReadyStateChange = this.onreadystatechange; 
                this.onreadystatechange = onReadyStateChange;
            }
        }
        send.call(this, data);
    }
})(XMLHttpRequest);"""

    /**
     * Comes from the backend config, not from the configured checkout base URL.
     */
    fun getBaseUrl(): String = backendRepository.mobileServerUrl

    /**
     * The app-function value is matched case-insensitively, and any exception from parsing or
     * lookup is logged and yields false.
     */
    fun isCheckoutDeepLink(url: String): Boolean {
        return try {
            val uri = Uri.parse(url)
            uri.getAppFunctionValue().equals("checkout", ignoreCase = true)
        } catch (e: Exception) {
            Logger.instance.debug(e)
            false
        }
    }

    /**
     * Null cookies, meaning none are stored for the URL, skip injection entirely, and an existing
     * parameters cookie is never overwritten. The JSON is URL-encoded as UTF-8 so its quotes and
     * commas are valid in a cookie value.
     */
    fun injectCheckoutParamsCookie(url: String): Job = viewModelScope.launch(Dispatchers.IO) {
        val existingCookies = cookieManager.getCookie(url)
        if (existingCookies != null && !existingCookies.contains("otc-mobile-checkout-parameters")) {
            val params = buildCheckoutParams().toString()
            cookieManager.setCookie(
                url,
                "otc-mobile-checkout-parameters=${URLEncoder.encode(params, "utf-8")}"
            )
        }
    }
}
