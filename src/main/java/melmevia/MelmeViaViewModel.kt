/*
 * Turns JSON messages into cart actions (add, remove, checkout) and reports the outcomes as
 * one-shot LiveData events for the screen to observe. handleMelmeViaData parses each message and
 * dispatches by its action field. Adding a product first looks it up for the configured country
 * and language, then hands it to the cart controller, whose callbacks post the event and send
 * tracking. resolveUrl, openDestination and trackPageView each take a URL: the first two post an
 * event, and the last sends a screen view. Events are set with postValue, so they can be posted
 * from background coroutines.
 */
package melmevia

import android.net.Uri
import android.webkit.CookieManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.abtest.FeatureSetting
import app.abtest.Preference
import app.analytics4.AnalyticsManager
import app.animation.IntentFactory
import app.cart2.CartController
import app.cart3.ShoppingCartError
import app.checkout4.CheckoutViewModel
import app.config.ConfigManager
import app.config.backend.BackendConfig
import app.config2.ConfigKey
import app.device.replaceSalesChannel
import app.download.DownloadHelper
import app.firebase.AnalyticsTracker
import app.translation.TranslationFormatter
import app.web.StaticPages2
import appsupport.Event2
import appsupport.JsonParser
import com.velvevex.mobile.common.deeplink.DeepLinkDestination
import com.velvevex.mobile.common.deeplink.staticpage.StaticPageDialogDeepLink
import com.velvevex.mobile.common.deeplink.web.WebViewDialogDeepLink
import com.velvevex.mobile.live.model.MelmeViaData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import product.data.ProductFetcher
import app.salesforce.SalesforceRepository

class MelmeViaViewModel(
    private val cartRepository: CartController,
    private val googleAnalyticsUtils: AnalyticsManager,
    private val firebaseUtils: AnalyticsTracker,
    private val productRepository: ProductFetcher,
    private val translationUtils: TranslationFormatter,
    private val salesforceRepository: SalesforceRepository,
    private val configRepository: ConfigManager,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
    cookieManager: CookieManager,
    downloadHelper: DownloadHelper,
    backendRepository: BackendConfig,
    intentUtils: IntentFactory,
) : CheckoutViewModel(
    configRepository,
    cookieManager,
    downloadHelper,
    backendRepository,
    firebaseUtils,
    googleAnalyticsUtils,
    intentUtils
) {
    /**
     * Posted only from the cart's onSuccess callback, so a failed add posts nothing here.
     */
    val cartAddedEvent: LiveData<Event2<Any>> get() = _cartAddedEvent
    private val _cartAddedEvent = MutableLiveData<Event2<Any>>()

    val checkoutEvent: LiveData<Event2<Any>> get() = _checkoutEvent
    private val _checkoutEvent = MutableLiveData<Event2<Any>>()

    val urlEvent: LiveData<Event2<String>> get() = _urlEvent
    private val _urlEvent = MutableLiveData<Event2<String>>()

    val destinationEvent: LiveData<Event2<DeepLinkDestination>> get() = _destinationEvent
    private val _destinationEvent = MutableLiveData<Event2<DeepLinkDestination>>()

    /**
     * A no-op error handler, so cart errors are dropped without any event or tracking.
     */
    private object IgnoreResultAction : (ShoppingCartError) -> Unit {
        override fun invoke(error: ShoppingCartError) {}
    }

    /**
     * The lookup and cart call run on the injected dispatcher, IO by default. onFinish receives
     * the quantity from the cart controller and passes it with the product's ERP number and price
     * to salesforceRepository. That send is launched on Dispatchers.IO whatever dispatcher was
     * injected.
     */
    private fun addProductToCart(productNumber: String) = viewModelScope.launch(coroutineDispatcher) {
        val product = productRepository.getSlimProduct(
            productNumber,
            configRepository.getConfig(Preference.CountryCode()),
            configRepository.getConfig(Preference.LanguageCode())
        )

        cartRepository.addToShoppingCart(
            product,
            onSuccess = {
                _cartAddedEvent.postValue(Event2(Any()))
            },
            onError = IgnoreResultAction,
            onFinish = { quantity ->
                trackEvent("melmevia_add_to_cart", productNumber)
                viewModelScope.launch(Dispatchers.IO) {
                    salesforceRepository.sendAddToCart(product.productErp, quantity, product.price)
                }
            }
        )
    }

    /**
     * Sends an empty label because there is no product involved, then posts the event for the
     * screen to start checkout.
     */
    private fun checkout() {
        trackEvent("melmevia_go_to_checkout", "")
        _checkoutEvent.postValue(Event2(Any()))
    }

    /**
     * Both settings must be enabled; if either is off, tracking is treated as not allowed.
     */
    private fun canTrack() = configRepository.getConfig(FeatureSetting.IsTrackingForGoogleAnalyticsEnabled()) &&
            configRepository.getConfig(FeatureSetting.TransferCookieConsentEnabledByUser())

    /**
     * The remove is sent to salesforceRepository only when the callback's quantity is non-null.
     */
    private fun removeProduct(productNumber: String) {
        cartRepository.deleteProductFromCart(productNumber, { quantity: Int? ->
            quantity?.let {
                viewModelScope.launch(Dispatchers.IO) {
                    salesforceRepository.trackRemoveFromCart(productNumber, it)
                }
            }
        })
    }

    /**
     * Google Analytics gets the category with the fixed action "click" and the label, while
     * Firebase gets the category alone.
     */
    private fun trackEvent(category: String, label: String) {
        googleAnalyticsUtils.trackEvent(category, "click", label)
        firebaseUtils.trackEvent(category)
    }

    /**
     * If the JSON does not parse to a MelmeViaData, no action runs and null is returned.
     */
    fun handleMelmeViaData(melmeViaData: String): Any? =
        JsonParser.fromJson(melmeViaData, MelmeViaData::class.java)?.let { data ->
            val productNumber = data.item.productNumber

            // The value of this when becomes the result. For "add_product" it is the launched Job,
            // and for every other action it is Unit.
            when (data.action) {
                "checkout_cart" -> checkout()
                "add_product" -> addProductToCart(productNumber)
                "remove_product" -> removeProduct(productNumber)
                else -> Unit
            }
        }

    fun resolveUrl(url: String) = viewModelScope.launch {
        var resolvedUrl = url.replaceSalesChannel()
        // Tells the page whether tracking is allowed
        if (configRepository.getConfig(ConfigKey.AddTrackingParameter)) {
            val trackingParam = if (canTrack()) "true" else "false"
            resolvedUrl = Uri.parse(resolvedUrl).buildUpon()
                .appendQueryParameter("track", trackingParam)
                .toString()
        }
        _urlEvent.postValue(Event2(resolvedUrl))
    }

    fun openDestination(url: String) {
        // An empty URL posts no destination at all.
        if (url.isEmpty()) {
            return
        }

        val destination = when {
            // The match is case-insensitive and can occur anywhere in the URL, so
            // "/info/Shipping-costs" opens the translated static page. Any other URL opens in a
            // web view dialog.
            url.contains("shipping", true) ->
                StaticPageDialogDeepLink("shipping", translationUtils.getTranslatedString(StaticPages2.ShippingPage))
            else -> WebViewDialogDeepLink(url = url)
        }
        _destinationEvent.postValue(Event2(destination))
    }

    fun trackPageView(url: String) {
        val trackingName = Uri.parse(url).path?: ""
        if (trackingName.isEmpty()) {
            return
        }
        googleAnalyticsUtils.trackScreen(trackingName)
        firebaseUtils.trackScreenView(trackingName)
    }
}
