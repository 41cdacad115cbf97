/*
 * Sends screen views, events and enhanced e-commerce hits to Google Analytics through one Tracker,
 * which initTracker creates from the configured tracking ID when tracking is allowed or forced.
 * Each public track method normalizes its strings and adds campaign parameters, user ID and custom
 * dimensions through the builder extensions. It then hands the built hit map to sendOrQueueHit.
 * Hits that arrive while there is no tracker are queued in memory if tracking is allowed, and
 * flushPendingHits replays them once a tracker exists. start or setEnabled(true) must run before
 * hits go out directly; destroy switches tracking off, and refreshCampaignParams loads
 * campaignParams.
 */
package app.analytics4

import app.abtest.FeatureSetting
import app.abtest.Preference
import android.annotation.SuppressLint
import appsupport.UrlUtilWrapper
import appsupport.isFrance
import appsupport.isSweden
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.android.gms.analytics.ecommerce.Product
import com.google.android.gms.analytics.ecommerce.ProductAction
import app.config.ConfigManager
import app.config2.ConfigKey
import java.net.URI
import java.util.Calendar
import java.util.concurrent.TimeUnit
import logging.Logger
import products.ProductFactory
import app.tracking.sanitizeUrlPath

class AnalyticsManager constructor(
    private val analytics: GoogleAnalytics,
    private val initGoogleAnalyticsTracker: Boolean = true,
    private val configRepository: ConfigManager,
) {
    /**
     * One-shot flag: setSessionControl raises it, and the next trackScreen, trackEnhancedScreen or
     * trackProductDetail consumes it into isEvreTo; trackEvent and the cart and click hits leave
     * it untouched.
     */
    private var sessionControl = false
    private var tracker: Tracker? = null
    private var campaignParams: String = ""
    private val customDimensions = mutableMapOf<String, CustomDimensions>()
    /**
     * productErp and productTag are set together by setProductInfo; trackCartEvent uses productTag
     * as the list name when a product's string form contains productErp.
     */
    private var productErp: String = ""
    private var productTag: String = ""
    /**
     * Holds the country code, not a per-user ID; it is passed to every applyTo call and decides IP
     * anonymization.
     */
    private var userId: String = ""
    private var currency: String = ""
    /**
     * Each entry is screen name, tracker field pair and hit map, in arrival order; the list has no
     * size limit and lives only in memory.
     */
    private val pendingHits: MutableList<Triple<String?, Pair<String, String>?, Map<String, String>>> =
        mutableListOf()

    /**
     * Reads country and currency on every call, so a later initTracker picks up changed config
     * even when the tracker is kept.
     */
    @SuppressLint("MissingPermission")
    private fun initTracker(hardEnable: Boolean) {
        val trackingId = getTrackingId()
        userId = configRepository.getConfig(Preference.CountryCode())
        currency = configRepository.getConfig(ConfigKey.CurrencyCode)
        // hardEnable lets setEnabled(true) create a tracker even while the privacy screen setting
        // would block isTrackingAllowed.
        if (isTrackingAllowed() || hardEnable) {
            when {
                trackingId.length <= 0 -> {
                    Logger.log("Tracking not enabled. Tracker NOT initialized.")
                    tracker = null
                }
                // The existing tracker is kept only if it was built with the tracking ID
                // configured now; otherwise a new one replaces it.
                isTrackerReady() -> Unit
                else ->
                    trackingId.apply {
                        Logger.log("Tracker initialized: property-ID=%s, country=", trackingId)
                        analytics.apply {
                            // Clears the global opt-out that destroy sets, so a tracker created
                            // after destroy sends again; hits are dispatched every 120 seconds.
                            appOptOut = false
                            setLocalDispatchPeriod(2 * 60)
                        }
                        tracker = analytics.newTracker(trackingId).apply {
                            set("google_analytics_tracking_id", trackingId)
                            setAnonymizeIp(shouldAnonymizeIp())
                        }
                        // Queued hits go out only after the tracker exists, in the order they were
                        // tracked.
                        flushPendingHits()
                    }
            }
        } else {
            Logger.log("Tracking not enabled. Tracker NOT initialized.")
            tracker = null
        }
    }

    // The build stage is fixed to "store", which reads the tracking ID from config
    private fun getTrackingId() = when {
        "store" !in listOf("store", "tracking") -> "UA-00000000-0"
        else -> configRepository.getConfig(ConfigKey.GoogleAnalyticsTrackingId)
    }

    private fun isTrackerReady(): Boolean =
        tracker != null
                && isTrackerConfigCurrent()

    private fun isTrackingAllowed() =
        !configRepository.getConfig(FeatureSetting.ShowPrivacyScreen())
            && configRepository.getConfig(FeatureSetting.IsTrackingForGoogleAnalyticsEnabled())

    /**
     * The screen name and the field pair are set on the tracker itself, so they also apply to
     * later hits until they are overwritten.
     */
    private fun sendOrQueueHit(
        screen: String?,
        set: Pair<String, String>?,
        event: Map<String, String>,
    ) {
        val tracker = this.tracker
        if (tracker != null) {
            screen?.let {
                tracker.setScreenName(it)
            }
            set?.let {
                tracker.set(it.first, it.second)
            }
            // When there is no tracker and tracking is not allowed, the hit is dropped without
            // being queued.
            tracker.send(event)
        } else if (isTrackingAllowed()) {
            // There is no tracker yet, or destroy() has cleared it. While tracking is allowed, the
            // hit waits here until the next initTracker creates a tracker.
            pendingHits.add(Triple(screen, set, event))
        }
    }

    private fun flushPendingHits() {
        val tracker = this.tracker
        if (tracker != null) {
            pendingHits.forEach {
                it.first?.let { screen ->
                    tracker.setScreenName(screen)
                }
                it.second?.let { pair ->
                    tracker.set(pair.first, pair.second)
                }
                tracker.send(it.third)
            }
            // Clearing happens only after every queued hit is sent, so nothing is replayed twice.
            pendingHits.clear()
        }
    }

    private fun shouldAnonymizeIp(): Boolean = userId.isFrance() || userId.isSweden()
    private fun sendEcommerceAction(
        product: Product,
        productAction: ProductAction,
        action: String,
        setCurrency: Boolean,
        customDimensions: CustomDimensions,
        eventBuilder: HitBuilders.EventBuilder,
        productActionList: String,
    ) {
        // "&cu" sets the currency on the tracker; only trackCartEvent asks for it.
        val set = if (setCurrency) Pair("&cu", currency.sanitizeUrlPath()) else null
        // A non-empty list name also adds the product as an impression on that list.
        if (productActionList.length > 0) {
            eventBuilder.addImpression(product, productActionList)
        }
        eventBuilder.setCampaignParamsFromUrl(campaignParams)
            .addProduct(product)
            .setProductAction(productAction)
            .setCategory("ecommerce")
            .setAction(action)
            .applyToEvent(userId, customDimensions)
            .build().let { sendOrQueueHit(null, set, it) }
    }

    @JvmOverloads
    fun trackScreen(
        screenName: String,
        customDimensions: CustomDimensions = CustomDimensions(),
        normalizeStrings: Boolean = true,
        screenViewBuilder: HitBuilders.ScreenViewBuilder = HitBuilders.ScreenViewBuilder(),
    ) {
        val name = if (normalizeStrings) screenName.sanitizeUrlPath() else screenName
        // Consumes the session flag, so only the first screen hit after setSessionControl(true)
        // carries true.
        customDimensions.isEvreTo = takeSessionControl()
        Logger.log("Screen: name=$name, cd=$customDimensions")
        screenViewBuilder.setCampaignParamsFromUrl(campaignParams)
            .applyToScreenView(userId, customDimensions)
            .build().let { sendOrQueueHit(name, null, it) }
    }

    @JvmOverloads
    fun trackEnhancedScreen(
        screenName: String,
        products: List<Product>,
        impression: String = "",
        customDimensions: CustomDimensions = CustomDimensions(),
        normalizeScreenName: Boolean = true,
        screenViewBuilder: HitBuilders.ScreenViewBuilder = HitBuilders.ScreenViewBuilder(),
    ) {
        customDimensions.isEvreTo = takeSessionControl()
        val name = when {
            normalizeScreenName -> screenName.sanitizeUrlPath()
            else -> screenName
        }
        // The impression list falls back to the screen name, so products are listed as impressions
        // unless both strings are empty.
        val list: String = when {
            impression.length > 0 -> impression.sanitizeUrlPath()
            else -> name
        }
        val productsString = ProductFactory.describeProducts(products)
        Logger.log("Enhanced e-commerce: screenName=$name, impression=$list, cd=$customDimensions\n, products:$productsString")
        if (list.isNotEmpty()) {
            products.forEach { screenViewBuilder.addImpression(it, list) }
        }
        screenViewBuilder.setCampaignParamsFromUrl(campaignParams)
            .applyToScreenView(userId, customDimensions)
            .build().let { sendOrQueueHit(name, null, it) }
    }

    @JvmOverloads
    fun trackProductListClick(
        productActionList: String,
        product: Product,
        normalizeStrings: Boolean = true,
        customDimensions: CustomDimensions = CustomDimensions(),
        eventBuilder: HitBuilders.EventBuilder = HitBuilders.EventBuilder(),
        bestsellerFrom: String = "",
    ) {
        // bestsellerFrom is appended with no separator before normalization: "home" plus "top"
        // becomes the list "hometop", then sanitized.
        var actionList = productActionList
        if (bestsellerFrom.length > 0) {
            actionList += bestsellerFrom
        }
        if (normalizeStrings) {
            actionList = actionList.sanitizeUrlPath()
        }
        Logger.log("Enhanced e-commerce ProductListClick: productActionList=$actionList, product=$product, cd=$customDimensions")
        val productAction = ProductAction("click").setProductActionList(actionList)
        // An empty list name here means no impression is added for a click.
        sendEcommerceAction(product, productAction, "click", false, customDimensions, eventBuilder,"")
    }

    /**
     * A recommendation's call to action: sent as a product list click on the recommendation's list.
     */
    fun trackRecommendationEvent(name: String, product: Product, customDimensions: CustomDimensions = CustomDimensions()) =
        trackProductListClick(name, product, customDimensions = customDimensions)

    @JvmOverloads
    fun trackCartEvent(
        product: Product,
        action: String,
        productActionList: String = "",
        customDimensions: CustomDimensions = CustomDimensions(),
        eventBuilder: HitBuilders.EventBuilder = HitBuilders.EventBuilder(),
    ) {
        val productAction = ProductAction(
            if (action == "add") {
                ProductAction.ACTION_ADD
            } else {
                ProductAction.ACTION_REMOVE
            }
        )
        val actionList = when {
            // The tag is used as it was given, without sanitizing, and it takes priority over the
            // caller's list name.
            productTag.length > 0 && product.toString().contains(productErp) -> productTag
            productActionList.length > 0 -> productActionList.sanitizeUrlPath()
            else -> ""
        }
        if (actionList.isNotEmpty()) {
            productAction.setProductActionList(actionList)
        }
        sendEcommerceAction(
            product,
            productAction,
            action,
            true,
            customDimensions,
            eventBuilder,
            actionList
        )
        Logger.log("Enhanced e-commerce ShoppingCartEvent. action=$action (${currency.sanitizeUrlPath()}): product=$product, cd=$customDimensions, productAction=$productAction")
    }

    @JvmOverloads
    fun trackEvent(
        category: String,
        action: String,
        label: String = "",
        customDimensions: CustomDimensions = CustomDimensions(),
        value: Long = -1,
        normalizeStrings: Boolean = true,
        eventBuilder: HitBuilders.EventBuilder = HitBuilders.EventBuilder(),
    ) {
        val categoryName = if (normalizeStrings) category.sanitizeUrlPath() else category
        val actionName = if (normalizeStrings) action.sanitizeUrlPath() else action
        // The label is sanitized only when it is non-empty, and it is set on the hit only then.
        val labelItem = when {
            normalizeStrings && label.length > 0 -> label.sanitizeUrlPath()
            else -> label
        }
        eventBuilder.setCategory(categoryName)
            .setAction(actionName)
            .apply {
                if (label.length > 0) {
                    setLabel(labelItem)
                }
                // The default of -1 leaves the event without a value; zero is still sent.
                if (value >= 0) {
                    setValue(value)
                }
            }
        Logger.log("Event: category=$categoryName, action=$actionName, label=$labelItem, value=$value, cd=$customDimensions")
        eventBuilder.setCampaignParamsFromUrl(campaignParams)
            .applyToEvent(userId, customDimensions)
            .build().let { sendOrQueueHit(null, null, it) }
    }

    fun destroy() {
        // Opts out globally. Hits tracked after this are queued in memory only while tracking is allowed.
        analytics.appOptOut = true
        tracker = null
        Logger.log("Tracker destroyed!")
    }

    /**
     * "&cid" is the client ID that the tracker generated; appendAnalyticsParams adds the same
     * value to URLs.
     */
    fun getClientId(): String = tracker?.get("&cid") ?: "tracker not initialized yet"

    /**
     * Each saved entry is handed out once; a missing key yields fresh default dimensions, which
     * callers can pass straight to a track method.
     */
    fun removeCustomDimensions(key: String): CustomDimensions = customDimensions.remove(key) ?: CustomDimensions()

    fun saveCustomDimensions(key: String, value: CustomDimensions) {
        this.customDimensions.put(key, value)
    }

    fun setProductInfo(tag: String, productErp: String) {
        this.productErp = productErp
        this.productTag = tag
    }

    fun getTrackerId(): String = tracker?.get("&tid") ?: "tracker not initialized yet"

    fun isTrackerConfigCurrent() =
        getTrackingId() == (tracker?.get("google_analytics_tracking_id") ?: "")

    fun setSessionControl(boolean: Boolean) {
        sessionControl = boolean
    }

    // Returns the current flag and resets it
    fun takeSessionControl() = sessionControl.apply {
        // apply runs on the Boolean read before the block, so the old value is returned while the
        // field becomes false.
        sessionControl = false
    }

    /**
     * The timestamp is stored as epoch milliseconds; a non-numeric value makes parseLong throw
     * NumberFormatException.
     */
    suspend fun refreshCampaignParams() {
        val campaignParamsUpdated = configRepository.getConfig(Preference.EvreToCampaignUrlTimestamp())
        // With no timestamp, campaignParams keeps its current value, which may still be empty.
        if (campaignParamsUpdated.isEmpty()) {
            return
        }
        val now = Calendar.getInstance().timeInMillis
        TimeUnit.HOURS.let { hours ->
            val diff = now - java.lang.Long.parseLong(campaignParamsUpdated)
            // The age is compared in whole hours: a timestamp 10 days old gives 240 hours, below
            // the limit of 720, so the stored URL is used; at 30 days or more both entries are
            // refreshed and campaignParams is not changed on this call.
            if (hours.convert(30, TimeUnit.DAYS) > hours.convert(diff, TimeUnit.MILLISECONDS)) {
                configRepository.getConfig(Preference.EvreToCampaignUrl()).run { campaignParams = this }
            } else {
                configRepository.refreshLocalConfig(Preference.EvreToCampaignUrl())
                configRepository.refreshLocalConfig(Preference.EvreToCampaignUrlTimestamp())
            }
        }
    }

    suspend fun start() {
        if (initGoogleAnalyticsTracker) {
            initTracker(false)
        }
        // Campaign parameters are refreshed even when tracker creation is turned off.
        refreshCampaignParams()
    }

    suspend fun setEnabled(enable: Boolean) {
        // The setting is saved before the tracker is created or destroyed, so isTrackingAllowed
        // already sees the new value when sendOrQueueHit checks it.
        configRepository.updateLocalConfig(FeatureSetting.IsTrackingForGoogleAnalyticsEnabled(enable))
        if (enable) {
            initTracker(enable)
        } else {
            destroy()
        }
    }

    @JvmOverloads
    fun appendAnalyticsParams(url: String, urlUtilWrapper: UrlUtilWrapper = UrlUtilWrapper()): String {
        val clientId = tracker?.get("&cid") ?: ""
        var returnUrl = url
        // URLs stay unchanged until a tracker exists, because clientId is empty before that.
        if (urlUtilWrapper.isTrackableUrl(returnUrl) && clientId.isNotEmpty()) {
            val gaParameters = "gaClientID=$clientId&gaDataSource=App"
            // URI.create throws IllegalArgumentException for a string that is not a valid URI.
            val queryParams = URI.create(returnUrl).query
            // For "/shop?a=1" and client ID "123" the result is
            // "/shop?a=1&gaClientID=123&gaDataSource=App"; a URL that already holds that exact
            // string is left as it is.
            if (queryParams == null || !queryParams.contains(gaParameters)) {
                returnUrl =
                    returnUrl + (if (queryParams == null) "?" else "&") + gaParameters
            }
            Logger.log("appendGoogleAnalyticsQueryParameters: returnUrl=%s", returnUrl)
        }
        return returnUrl
    }

    fun trackProductDetail(
        screenName: String,
        productActionList: String,
        product: Product,
        customDimensions: CustomDimensions = CustomDimensions(),
        normalizeStrings: Boolean = true,
        screenViewBuilder: HitBuilders.ScreenViewBuilder = HitBuilders.ScreenViewBuilder(),
    ) {
        // Consumes the session flag just as trackScreen does, so a detail view can be the hit that
        // marks the session.
        customDimensions.isEvreTo = takeSessionControl()
        val name = if (normalizeStrings) screenName.sanitizeUrlPath() else screenName
        val actionList = if (normalizeStrings) productActionList.sanitizeUrlPath() else productActionList
        Logger.log("Enhanced e-commerce ProductDetail: screenName=$name, productActionList=$actionList, product=$product, cd=$customDimensions")
        screenViewBuilder.setCampaignParamsFromUrl(campaignParams)
            .addProduct(product)
            .setProductAction(ProductAction("detail").setProductActionList(actionList))
            .applyToScreenView(userId, customDimensions)
            .build().let { sendOrQueueHit(name, null, it) }
    }

}
