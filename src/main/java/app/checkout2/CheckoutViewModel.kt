/*
 * Runs a web checkout on top of the base checkout view model. It decides which URLs count as
 * internal, external or special cart actions, and turns the special cart URLs into exit events. It
 * also prepares the basket handover URL and its payload. Results reach the UI through
 * redirectEvents and cookieEvents. These are filled with postValue because most work runs in
 * viewModelScope on Dispatchers.IO. When the shop returns an order HTML page, syncBasket parses it
 * once with jsoup and feeds that one document to the Adjust, Firebase and Salesforce purchase
 * tracking. It then raises a locally stored purchase counter.
 */
package app.checkout2

import android.net.Uri
import android.webkit.CookieManager
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.abtest.FeatureSetting
import app.abtest.Preference
import app.abtest.PreferenceSetting
import app.animation.IntentFactory
import app.auth.AuthStateManager
import app.checkout.CheckoutBasket
import app.config.ConfigManager
import app.config.backend.BackendConfig
import app.config2.ConfigKey
import app.download.DownloadHelper
import appsupport.Event2
import appsupport.isGermany
import appsupport.isSpain
import com.velvevex.mobile.tracking.adjust.repository.mapping.model.AdjustProduct
import com.velvevex.mobile.tracking.firebase.repository.mapping.model.ECommerceParams
import com.velvevex.mobile.tracking.firebase.repository.mapping.model.FirebaseProductModel
import org.jsoup.Jsoup as HtmlParser
import org.jsoup.nodes.Document as HtmlDocument
import inbox.MarketingCloudInboxManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import taldelin.TaldeLinNotificationSender
import search4.extractDouble
import search4.extractFloat
import search4.extractInt
import search4.extractString
import search4.extractText
import java.net.URI
import java.net.URISyntaxException
import java.net.URL

class CheckoutViewModel(
    private val checkoutRepository: CheckoutBasket,
    private val trackingBundle: CheckoutTrackingBundle,
    private val taldeLinRepository: TaldeLinNotificationSender,
    private val configRepository: ConfigManager,
    private val authStateManager: AuthStateManager,
    private val marketingCloudUtils: MarketingCloudInboxManager,
    backendRepository: BackendConfig,
    cookieManager: CookieManager,
    downloadHelper: DownloadHelper,
    intentUtils: IntentFactory
) : app.checkout4.CheckoutViewModel(
    configRepository,
    cookieManager,
    downloadHelper,
    backendRepository,
    trackingBundle.firebaseUtils,
    trackingBundle.googleAnalyticsUtils,
    intentUtils) {

    /**
     * Receives DISMISS, OUT_OF_STOCK, NO_PAYMENT and INDEX_REDIRECT from handleCartAction and
     * checkIndexRedirect, while the UI sees only the read-only redirectEvents.
     */
    private val redirectEventsData = MutableLiveData<CheckoutExitReason>()
    val redirectEvents: LiveData<CheckoutExitReason>
        get() = redirectEventsData

    /**
     * Filled only by loadBasketCookies from a background thread, which is why the value is posted
     * rather than set.
     */
    private val cookieEventsData = MutableLiveData<Event2<MgmBasketHandover>>()
    val cookieEvents: LiveData<Event2<MgmBasketHandover>>
        get() = cookieEventsData

    /**
     * Starts as true, so the screen counts as loading until someone sets it otherwise.
     */
    val loadingState2 = ObservableBoolean(true)

    /**
     * Updated only through updateConfirmationState, so callers can read it but not change it.
     */
    var notOnConfirmation = false
        private set
    /**
     * One-shot flag: checkIndexRedirect clears it on the first matching URL, so INDEX_REDIRECT is
     * posted at most once per view model.
     */
    private var indexRedirectPending = true

    /**
     * True only when the configured country is Germany or Spain and a store with a non-empty id is
     * selected; any other country returns false whatever the store.
     */
    fun isCheckoutReady(): Boolean {
        val countryCode = configRepository.getConfig(Preference.CountryCode())
        return (countryCode.isGermany() || countryCode.isSpain()) &&
                configRepository.getConfig(PreferenceSetting.SelectedStore()).storeId.isNotEmpty()
    }

    /**
     * Both flags must be on; buildBasketUrl writes this result as the track query parameter.
     */
    private fun isTrackingEnabled(): Boolean {
        return configRepository.getConfig(FeatureSetting.IsTrackingForGoogleAnalyticsEnabled()) &&
                configRepository.getConfig(FeatureSetting.TransferCookieConsentEnabledByUser())
    }

    val storeId: String
        get() = configRepository.getConfig(PreferenceSetting.SelectedStore()).storeId

    val warehouseKey: String
        get() = configRepository.getConfig(PreferenceSetting.SelectedStore()).warehouseKey

    /**
     * Keys are ERP codes and values are product ids; if two cart items share an ERP code,
     * associate keeps the later one.
     */
    fun getErpToProductIdMapping(): Map<String, Long> =
        checkoutRepository.getCartItems().associate { it.productErp to it.productId }

    fun clearCartAsync() = viewModelScope.launch(Dispatchers.IO) {
        checkoutRepository.clearCart()
    }

    // Hands every product code of the basket over to the checkout repository
    fun removeOrderedProducts(basket: String) = viewModelScope.launch(Dispatchers.IO) {
        // Takes every li.lineitem in the HTML; expectFirst throws if an item has no productCode
        // element, which stops the loop for the remaining items.
        HtmlParser.parse(basket).select("li.lineitem").forEach {
            val productCode = it.expectFirst("productCode").html()
            checkoutRepository.removeProduct(productCode)
        }
    }

    fun loadBasketCookies() = viewModelScope.launch(Dispatchers.IO) {
        // Resolves the token and builds the microformat on the IO dispatcher, then posts the
        // basket URL together with the microformat bytes as a single handover event.
        val basketJson = checkoutRepository.checkoutTokenResolver.resolveToken()
        val microformat = checkoutRepository.buildMicroformat(basketJson,
            configRepository.getConfig(Preference.CountryCode()))
        val basketUrl = buildBasketUrl()
        cookieEventsData.postValue(Event2(MgmBasketHandover(basketUrl, microformat.toByteArray())))
    }

    fun setLoadingState(newValue: Boolean) {
        setLoading(newValue)
    }

    fun restoreCheckoutState() = viewModelScope.launch(Dispatchers.IO) {
        // Runs the usage count lookup only when a voucher is stored; with no voucher nothing is
        // queried.
        checkoutRepository.getVoucher()?.let {
            checkoutRepository.getVoucherUsageCount(it.id)
        }
    }

    fun checkIndexRedirect(url: String): Boolean {
        // The URL test is the inherited isCheckoutUrl. Once the flag is cleared, every later call
        // returns false even for checkout URLs.
        if (indexRedirectPending && isCheckoutUrl(url)) {
            indexRedirectPending = false
            redirectEventsData.postValue(CheckoutExitReason.INDEX_REDIRECT)
            return true
        }
        return false
    }

    fun syncBasket(basket: String, erpToProductIdMappingList: Map<String, Long>) = viewModelScope.launch(Dispatchers.IO) {
        // Parses the order page once and passes the same document to each tracking step.
        val basketAsDocument = HtmlParser.parse(basket)
        trackBasketPurchase(basketAsDocument, erpToProductIdMappingList)
        pushECommerceBasket(basketAsDocument)
        // The counter is read before the increment, so launchGrossTotalUpdate tracks the old
        // value; for example, a stored 2 is tracked as 2 and then saved as 3.
        val mgmPurchaseCounter = configRepository.getConfig(Preference.MgmPurchaseCounter())
        // Starts its own child coroutine, so the counter update below does not wait for the
        // Salesforce tracking to finish.
        launchGrossTotalUpdate(mgmPurchaseCounter, basketAsDocument)
        configRepository.updateLocalConfig(Preference.MgmPurchaseCounter(mgmPurchaseCounter + 1))

        // The order is sent to TaldeLin only when the tracking basket URL is set.
        if (trackingBundle.firebaseUtils.getUserId().isNotBlank()) {
            // The actual condition is a non-blank Firebase user id; with a blank id, no order
            // notification is sent.
            val countryCode = configRepository.getConfig(Preference.CountryCode())
            val orderID = getOrderId(basketAsDocument)
            taldeLinRepository.notifyOrder(orderID, countryCode)
        }
    }

    fun splitFragments(url: String): Array<String> {
        // Splits on every # and drops trailing empty pieces; for example, "a#b#" gives ["a", "b"]
        // and "a" gives ["a"].
        return url.split("#".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    }

    /**
     * The three cart action URLs are compared ignoring case; handleCartAction maps each one to its
     * own exit reason.
     */
    fun isDismissUrl(url: String) = url.equals("retailer-shop:///ShoppingCart/dismiss", true)

    fun isNoPaymentUrl(url: String) = url.equals("retailer-shop:///ShoppingCart/nopayment", true)

    fun isOutOfStockUrl(url: String) = url.equals("retailer-shop:///ShoppingCart/outofstock", true)

    /**
     * Matches links that the first injection script prefixed with external:, which
     * resolveExternalUrl then strips.
     */
    fun isExternalUrl(url: String) = url.startsWith("external:")

    fun isInternalUrl(url: String) = isCheckoutUrl2(url)
            || isAccountsUrl(url)
            || isOtcUrl(url)

    /**
     * Substring match, so any URL that contains the configured checkout URL counts, including ones
     * with extra path or query.
     */
    fun isCheckoutUrl2(url: String) = url.contains(getCheckoutUrl())

    private fun isAccountsUrl(url: String) = url.startsWith("https://accounts.retailer.example")

    private fun isOtcUrl(url: String) = url.startsWith("${URL(getCheckoutUrl()).protocol}"
            + "://${URL(getCheckoutUrl()).host}/otc/")

    /**
     * Returns null and leaves the inbox untouched when no SSO id is available.
     */
    fun syncMarketingCloudUser() = authStateManager.getSsoId()?.let { id ->
        marketingCloudUtils.setSsoId(id)
    }

    fun updateConfirmationState(url: String) {
        notOnConfirmation = !isConfirmationUrl(url)
    }

    /**
     * Returns true only after posting an exit reason for a dismiss, out-of-stock or no-payment
     * URL; a null URL or any other URL returns false and posts nothing.
     */
    fun handleCartAction(url: String?): Boolean { return if (url == null) {
        false
    } else {
        when {
            isDismissUrl(url) -> redirectEventsData.postValue(CheckoutExitReason.DISMISS)
            isOutOfStockUrl(url) -> redirectEventsData.postValue(CheckoutExitReason.OUT_OF_STOCK)
            isNoPaymentUrl(url) -> redirectEventsData.postValue(CheckoutExitReason.NO_PAYMENT)
            else -> return false
        }
        true
    } }

    private fun launchGrossTotalUpdate(mgmPurchaseCounter: Int, basketAsDocument: HtmlDocument) =
        viewModelScope.launch(Dispatchers.IO) {
            // Marks the checkout as successful before the total is parsed, so the flag is set even
            // when no purchase is tracked.
            configRepository.updateLocalConfig(Preference.CheckoutSuccessful(true))

            // html() joins the content of every matching span, so the float parse succeeds only
            // when the page holds a single numeric grossTotal.
            val grossTotal = basketAsDocument.select("span.grossTotal").html()

            // A missing or non-numeric total gives null, and the purchase is then not sent to
            // Salesforce.
            val total = grossTotal.toFloatOrNull()

            if (total != null) {
                trackingBundle.salesforceRepository.trackPurchase(mgmPurchaseCounter, total)
            }
        }

    private fun trackBasketPurchase(basketAsDocument: HtmlDocument, erpToProductIdMappingList: Map<String, Long>) {
        // Sends order id, line items, gross and net totals to Adjust, reading each value from the
        // same parsed document.
        trackingBundle.adjustUtils.trackPurchase(getOrderId(basketAsDocument),
            buildAdjustProducts(basketAsDocument, erpToProductIdMappingList), getGrossTotal(basketAsDocument),
            getNetTotal(basketAsDocument))
    }

    private fun pushECommerceBasket(basketAsDocument: HtmlDocument) {
        val productModels = basketAsDocument.select("li.lineitem")
            .mapIndexed { _, lineItem ->
                FirebaseProductModel(
                    id = lineItem.extractString("productCode"),
                    name = lineItem.extractString("shortDescription"),
                    price = lineItem.extractString("price").toDouble(),
                    quantity = lineItem.extractString("quantity").toLong(),
                    variant = lineItem.extractString("variantCode")
                )
            }

        // Revenue is filled from the net total, not the gross total.
        val eCommerceParams = ECommerceParams(
            transactionId = getOrderId(basketAsDocument),
            revenue = getNetTotal(basketAsDocument),
            tax = getTaxAmount(basketAsDocument),
            shipping = getShippingCosts(basketAsDocument),
            coupon = getCouponValue(basketAsDocument),
            deposit = getDepositText(basketAsDocument)
        )

        trackingBundle.firebaseUtils.trackPurchase(productModels, eCommerceParams)
    }

    private fun buildBasketUrl(): String {
        // Appends the path to the configured base URL as plain text, then lets the analytics
        // helper add its parameters.
        var basketUrl = configRepository.getConfig(ConfigKey.CheckoutBaseUrl) + "ConvertMobileToShopBasket"
        basketUrl = trackingBundle.googleAnalyticsUtils.appendAnalyticsParams(basketUrl)
        if (configRepository.getConfig(ConfigKey.AddTrackingParameter)) {
            // Adds track=true or track=false from isTrackingEnabled, and only when the
            // AddTrackingParameter flag is on.
            basketUrl = Uri.parse(basketUrl).buildUpon()
                .appendQueryParameter("track", isTrackingEnabled().toString())
                .toString()
        }
        return basketUrl
    }

    fun isConfirmationUrl(url: String): Boolean {
        // Either marker anywhere in the URL counts as the confirmation page.
        return url.contains("/checkout/confirmed") || url.contains(ConfirmationPattern)
    }

    fun getOrderId(doc: HtmlDocument): String = doc.extractText("span.orderID")

    fun getShippingCosts(doc: HtmlDocument): Double = doc.extractDouble("span.shippingCosts")

    fun getNetTotal(doc: HtmlDocument): Double = doc.extractDouble("span.netTotal")

    fun getGrossTotal(doc: HtmlDocument): Double = doc.extractDouble("span.grossTotal")

    fun getCouponValue(doc: HtmlDocument): String = doc.extractText("span.couponValue")

    fun getTaxAmount(doc: HtmlDocument): Double {
        return doc.select("div.orderMetadata")
            .select("span.tax").html().toDouble()
    }

    /**
     * Returns the raw inner HTML of the deposit span, or an empty string if there is none.
     */
    fun getDepositText(doc: HtmlDocument): String {
        return doc.select("div.orderMetadata")
            .select("span.deposit").html()
    }

    fun buildAdjustProducts(basketAsDocument: HtmlDocument, erpToProductIdMappingList: Map<String, Long>): List<AdjustProduct> {
        return basketAsDocument.select("li.lineitem")
            .map {
                AdjustProduct(
                    price = it.extractFloat("price"),
                    quantity = it.extractInt("quantity"),
                    productId = erpToProductIdMappingList[it.extractString("productCode")].toString()
                )
            }
    }

    @Throws(URISyntaxException::class)
    fun appendSalesChannel(url: String): String {
        // A URL that already contains this exact text is returned unchanged.
        val salesChannel = "salesChannel=[SALESCHANNEL]"

        return if (url.contains(salesChannel)) {
            url
        } else {
            // This parse sits outside the try, so a malformed URL throws the declared
            // URISyntaxException; only the rebuild below falls back to the input.
            val uri = URI(url.trim())
            // Reuse existing query parameters (if any):
            val query = if (uri.query != null) uri.query + "&" + salesChannel else salesChannel
            try {
                URI(uri.scheme, uri.authority, uri.path, query, uri.fragment).toString()
            } catch (e: URISyntaxException) {
                url
            }
        }
    }

    fun resolveExternalUrl(baseUrl: String?, url: String): String {
        // Removes every occurrence of the external: prefix, not only a leading one.
        var targetUrl = url.replace("external:", "")
        // Only paths and shop@ targets are rewritten; other targets go straight to
        // appendSalesChannel.
        if (targetUrl.startsWith("/") || targetUrl.startsWith("shop@")) {
            if (!targetUrl.startsWith("/")) {
                targetUrl = "/$targetUrl"
            }
            // Prepend base URL to make it a valid URI:
            if (!URI(targetUrl).isAbsolute && baseUrl != null) {
                val baseUri = URI(baseUrl)
                targetUrl = "${baseUri.scheme}://${baseUri.host}$targetUrl"
            }
        }
        return appendSalesChannel(targetUrl)
    }

    /**
     * The first script prefixes the hrefs of links with class blank by external:, so the URL
     * checks treat them as external, and it strips hrefs from logo links. The second script passes
     * window.customDimensions.userId to MobileUtils.onUserId when it is defined. The third script
     * removes hrefs from app-header_logo elements and their direct children.
     */
    val injectionScripts: Array<String>
        get() = arrayOf(
            ("""
            var allLinks = document.getElementsByTagName('a');
            if (allLinks) {
                var i;
                for (i = 0; i < allLinks.length; i++) {
                    var link = allLinks[i];
                    var aclass = link.getAttribute('class');
                    if (aclass) {
                        if (aclass == 'blank') {
                            link.href = 'external:' + link.href;
                        } else if (aclass == 'lidl-logo' && link.href) {
                            link.removeAttribute('href');
                        }
                    }
                }
            }
            // This is used to remove the link on the retailer logo in PL checkout
            var appLogos = document.getElementsByClassName('app-logo');
            if (appLogos) {
                var i;
                for (i = 0; i < appLogos.length; i++) {
                    var parent = appLogos[i].parentElement;
                    if (parent && parent.href) {
                        parent.removeAttribute('href');
                    }
                }
            }
            """),
            ("""
            if(typeof window.customDimensions !== 'undefined' && typeof window.customDimensions.userId !== 'undefined'){
                MobileUtils.onUserId(window.customDimensions.userId);
            }
            """),
            ("""
         var ssoLogos = document.getElementsByClassName('app-header_logo');
            if (ssoLogos) {
              for (var i = 0; i < ssoLogos.length; i++) {
                var ssoLogo = ssoLogos[i];
                if (ssoLogo.href) {
                  ssoLogo.removeAttribute('href');
                }
                var childs = ssoLogo.children;
                if (childs) {
                  for (var c = 0; c < childs.length; c++) {
                    var child = childs[c];
                    if (child.href) {
                      child.removeAttribute('href');
                    }
                  }
                }
              }
            }
            """)
        )

    companion object {
        // Second marker checked by isConfirmationUrl next to the /checkout/confirmed path.
        private const val ConfirmationPattern: String = "/CheckoutConfirmed"
    }
}
