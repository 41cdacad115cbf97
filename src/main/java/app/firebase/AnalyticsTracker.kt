/*
 * Routes app analytics through Firebase Analytics, Crashlytics and Remote Config, and decides per
 * event whether to send it, buffer it or drop it. initializeTracking reads the Firebase tracking
 * flag from ConfigManager and applies consent. When the flag is on, it registers Firebase task
 * listeners: the installation-id callback marks the tracker ready, writes user properties and
 * flushes events buffered in pendingEvents. Every track method builds a Bundle and passes it to
 * enqueueEvent, which either sends it through sendEvent (a DAO copy plus a Firebase log) or queues
 * it. setTrackingEnabled persists the flag and then either reruns initialization or wipes ids and
 * buffered events. The ready and trackingEnabled flags together gate user properties, exception
 * recording and Remote Config reads.
 */
package app.firebase

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.sqlite.SQLiteFullException
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import app.abtest.FeatureFlag
import app.abtest.FeatureSetting
import app.abtest.Preference
import app.abtest.StateKey
import app.analytics.event.FirebaseEvent
import app.config.ConfigManager
import app.config2.ConfigKey
import app.dao.AnalyticsEventDao
import app.errors.ApiErrorException
import app.logging.Logger
import app.model.FirebaseEventBundle
import app.tracking.sanitizeUrlPath
import appsupport.JsonParser
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.ConsentBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.velvevex.mobile.tracking.firebase.repository.mapping.model.ECommerceParams
import com.velvevex.mobile.tracking.firebase.repository.mapping.model.FirebaseProductModel
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@SuppressLint("MissingPermission")
class AnalyticsTracker(
    private val context: Context,
    private val configRepository: ConfigManager,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val crashlytics: FirebaseCrashlytics,
    private val firebaseDao: AnalyticsEventDao?
) {

    /**
     * Set true only in setupTouchpoint after a successful installation-id task, and back to false
     * in resetTrackingData; while false, setUserProperty, recordException and Remote Config reads
     * do nothing.
     */
    private var ready = false
    /**
     * Mirrors the stored IsTrackingForFirebaseEnabled setting: reread on each initializeTracking
     * and set directly by setTrackingEnabled. enqueueEvent sends as soon as this is true, even
     * before ready.
     */
    private var trackingEnabled = false
    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * Starts as an empty string, so getUserId returns "" until the messaging token has been
     * posted; postValue applies asynchronously, so the value can lag briefly after a post.
     */
    private val userIdLiveData = MutableLiveData<String>("")

    /**
     * Filled from ConfigKey.CurrencyCode during initialization; product bundles built earlier
     * carry an empty currency.
     */
    private var currencyCode = ""

    /**
     * A concurrent queue because Task listeners and track callers may touch it from different
     * threads; it is drained by flushPendingEvents and emptied when tracking is off or reset.
     */
    private val pendingEvents = ConcurrentLinkedQueue<FirebaseEvent>()

    private var touchpointId = ""


    fun getUserId(): String = userIdLiveData.value.orEmpty()

    /**
     * An empty countryCode makes setupTouchpoint fall back to the stored country preference.
     * Consent is applied before the enabled check, so consent signals reach Firebase even when
     * Firebase tracking is off; with force=false this happens only while FirebaseConsentTracked is
     * unset.
     */
    suspend fun initializeTracking(countryCode: String = ""): Unit = coroutineScope {
        trackingEnabled = configRepository.getConfig(FeatureSetting.IsTrackingForFirebaseEnabled())
        updateConsentState(force = false)

        // When disabled, buffered events are discarded, collection is switched off and no
        // listeners are registered.
        if (!trackingEnabled) {
            pendingEvents.clear()
            firebaseAnalytics.setAnalyticsCollectionEnabled(false)
            return@coroutineScope
        }

        currencyCode = configRepository.getConfig(ConfigKey.CurrencyCode)

        // The touchpoint work launched in setupTouchpoint runs in its own scope with this call's
        // context, since the installation id usually arrives after this call has returned.
        val touchpointScope = CoroutineScope(coroutineContext + Job())
        // These listeners fire when their Firebase tasks complete, which may be after this suspend
        // function has returned.
        FirebaseInstallations.getInstance().id.addOnCompleteListener { task ->
            setupTouchpoint(touchpointScope, countryCode, task)
        }
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            storeUserIdFromToken(task)
        }
        firebaseAnalytics.apply {
            // Set directly on the Firebase instance rather than through setUserProperty, so it
            // applies even though ready is usually still false here.
            setUserProperty("allow_personalized_ads", "true")
            setAnalyticsCollectionEnabled(true)
            appInstanceId.addOnCompleteListener { task ->
                setUserIdFromAppInstanceId(this, task)
            }
        }
        crashlytics.apply {
            setCrashlyticsCollectionEnabled(true)
            // Device state is captured once, at initialization; the keys are not refreshed later.
            setCrashlyticsKeys()
        }
    }

    private fun setupTouchpoint(scope: CoroutineScope, countryCode: String, task: Task<String>) {
        // If the installation id fails, ready stays false and events keep collecting in the queue.
        if (!task.isSuccessful) return
        // launch returns at once, so ready is set and the queue flushed before these properties
        // are written; by then setUserProperty sees ready as true.
        scope.launch {
            val country = countryCode.ifEmpty { configRepository.getConfig(Preference.CountryCode()) }.lowercase()
            // Example: "de_ch" splits into ["de", "ch"] and gives the property "ch_app_android"; a
            // value without an underscore is used whole.
            val touchpoint = country.split("_").last()
            setUserProperty("Touchpoint", "${touchpoint}_app_android")
            val randomId = fetchRandomId()
            setUserProperty("random_id", randomId)
            setUserProperty("country", country)
        }
        ready = true
        flushPendingEvents()
    }

    private fun storeUserIdFromToken(task: Task<String>) {
        if (!task.isSuccessful) return
        // postValue lets the listener update the value from any thread; observers receive it on
        // the main thread.
        userIdLiveData.postValue(task.result)
    }

    /**
     * A successful task with a null result sets "UNDEFINED_USER" and a failed task sets
     * "UNSUCCESSFUL_USER", so Firebase gets some user id once the task completes.
     */
    private fun setUserIdFromAppInstanceId(firebaseAnalytics: FirebaseAnalytics, task: Task<String?>) {
        if (task.isSuccessful) {
            firebaseAnalytics.setUserId(task.result ?: "UNDEFINED_USER")
        } else {
            firebaseAnalytics.setUserId("UNSUCCESSFUL_USER")
        }
    }

    /**
     * Exposes the config manager's readyState flow as is; no consent value is held in this class.
     */
    fun getConsentState(): StateFlow<Boolean> = configRepository.readyState

    /**
     * force defaults to true, so outside callers always reapply consent. The flag is stored as
     * tracked before the feature settings are read, so a later non-forced call returns early.
     */
    suspend fun updateConsentState(force: Boolean = true) {
        if (!force && configRepository.getConfig(Preference.FirebaseConsentTracked())) {
            return
        }
        configRepository.updateLocalConfig(Preference.FirebaseConsentTracked(true))

        val analyticsTracking = configRepository.getConfig(FeatureSetting.IsTrackingForGoogleAnalyticsEnabled())
        // Ad consent needs all four settings, analytics included. Example: analytics on but Adjust
        // off gives analyticsStorage GRANTED and all three ad signals DENIED.
        val adsTracking = listOf(
            analyticsTracking,
            configRepository.getConfig(FeatureSetting.IsTrackingForAdjustEnabled()),
            configRepository.getConfig(FeatureSetting.IsTrackingForMarketingCloudEnabled()),
            configRepository.getConfig(FeatureSetting.TransferCookieConsentEnabledByUser())
        ).all { it }

        val consent = ConsentBuilder().apply {
            analyticsStorage = if (analyticsTracking) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
            adPersonalization = if (adsTracking) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
            adStorage = if (adsTracking) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
            adUserData = if (adsTracking) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
        }.asMap()
        firebaseAnalytics.setConsent(consent)
    }

    /**
     * The setting is persisted first so that initializeTracking, which rereads it, sees the new
     * value.
     */
    suspend fun setTrackingEnabled(enabled: Boolean) {
        configRepository.updateLocalConfig(FeatureSetting.IsTrackingForFirebaseEnabled(enabled))
        trackingEnabled = enabled
        if (enabled) {
            initializeTracking()
        } else {
            resetTrackingData()
        }
    }

    private fun isTrackingActive(): Boolean = ready && trackingEnabled
    
    fun setUserProperty(propertyName: String, propertyValue: String) {
        // While tracking is not active the property is dropped, not buffered.
        if (isTrackingActive()) firebaseAnalytics.setUserProperty(propertyName, propertyValue)
    }

    fun getUserIdLiveData(): LiveData<String> = userIdLiveData
    
    fun trackAddToCart(product: FirebaseProductModel) {
        val params = buildProductBundle(product, currencyCode)
        enqueueEvent(FirebaseAnalytics.Event.ADD_TO_CART, params)
    }
    
    /**
     * The details are flattened into the exception message through Map.toString, for example
     * "{cartId=c1, itemId=i1, statusCode=500, ...}". Crashlytics gets the exception only while
     * tracking is active, but Logger gets it every time.
     */
    fun trackApiError(cartId: String, itemId: String, statusCode: Int, errorMessage: String, requestUrl: String) {
        val errorDetails = mapOf(
            "cartId" to cartId,
            "itemId" to itemId,
            "statusCode" to statusCode,
            "errorMessage" to errorMessage,
            "apiCallUrl" to requestUrl
        )
        
        val exception = ApiErrorException(
            message = errorDetails.toString()
        )
        
        recordException(exception)
        Logger.instance.logException(exception)
    }
    
    fun trackCampaign(
        source: String,
        medium: String,
        campaign: String,
        term: String = "",
        content: String = "",
        clickId: String = "",
        customParameter: String = ""
    ) {
        val params = Bundle().putPairs(
            "source" to source,
            "medium" to medium,
            "campaign" to campaign,
            "term" to term,
            "content" to content,
            "aclid" to clickId,
            "cp1" to customParameter
        )
        // A custom event name, routed like any other event through enqueueEvent.
        enqueueEvent("campaign_details", params)
    }
    
    fun trackCartSum(newCartSum: Float) {
        // The threshold is read from Remote Config as JSON; a null result counts as 0. Example:
        // threshold 50 with sum 60 and ItemCountKey 2 fires the event, sum 49.9 does not, and a
        // single item never does.
        val threshold = getRemoteConfigValueAs(FeatureFlag.GoToCheckoutThresholdFlag().key, Float::class.java)
        val isAboveThreshold = newCartSum > (threshold ?: 0f)
        val basketCount = configRepository.getConfig(StateKey.ItemCountKey())
        val multipleItems = basketCount > 1
        if (isAboveThreshold && multipleItems) {
            trackEvent("cart_threshold_reached")
        }
    }
    
    fun trackPurchase(products: List<FirebaseProductModel>, params: ECommerceParams) {
        val items = products.map { product -> buildProductBundle(product, currencyCode) }

        val screenNameBundle = Bundle().putPairs(FirebaseAnalytics.Param.SCREEN_NAME to "/webview/checkout/")
        // Logged straight to Firebase, skipping enqueueEvent, the DAO copy and the tracking flags;
        // the purchase below then takes the normal path.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, screenNameBundle)
        
        val purchaseParams = Bundle().apply {
            putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, ArrayList(items))
            putString(FirebaseAnalytics.Param.TRANSACTION_ID, params.transactionId)
            putString(FirebaseAnalytics.Param.AFFILIATION, params.affiliation)
            putDouble(FirebaseAnalytics.Param.VALUE, params.revenue)
            putDouble(FirebaseAnalytics.Param.TAX, params.tax)
            putDouble(FirebaseAnalytics.Param.SHIPPING, params.shipping)
            putString(FirebaseAnalytics.Param.COUPON, params.coupon)
            putString(FirebaseAnalytics.Param.CURRENCY, currencyCode)
            putString("deposit", params.deposit)
        }
        enqueueEvent(FirebaseAnalytics.Event.PURCHASE, purchaseParams)
    }
    
    fun trackProductList(eventName: String, productActionList: String, products: List<Bundle>) {
        val items = Bundle()
        // One product is stored as a nested Bundle under ITEMS, while zero or several become a
        // Parcelable list, so this event's ITEMS has two possible shapes.
        if (products.size == 1) {
            items.putBundle(FirebaseAnalytics.Param.ITEMS, products[0])
        } else {
            items.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, ArrayList(products))
        }
        items.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, productActionList)
        enqueueEvent(eventName, items)
    }
    
    fun trackEvent(eventName: String, params: Bundle = Bundle()) {
        enqueueEvent(eventName, params)
    }
    
    fun recordException(exception: Exception) {
        // Exceptions are dropped, not queued, until tracking is active.
        if (isTrackingActive()) {
            crashlytics.recordException(exception)
        }
    }
    
    fun trackRemoveFromCart(product: FirebaseProductModel) {
        val params = buildProductBundle(product, currencyCode)
        enqueueEvent(FirebaseAnalytics.Event.REMOVE_FROM_CART, params)
    }
    
    fun trackScreenView(screenName: String, screenClass: String? = null) {
        val params = Bundle().putPairs(FirebaseAnalytics.Param.SCREEN_NAME to screenName)
        // A null or empty class both leave SCREEN_CLASS unset.
        screenClass?.takeIf { it.isNotEmpty() }?.let {
            params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, it)
        }
        enqueueEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
    }
    
    fun trackViewItem(product: FirebaseProductModel) {
        val itemsList = ArrayList<Bundle>().apply {
            // Passing false leaves QUANTITY out of the view-item bundle.
            add(buildProductBundle(product, currencyCode, false))
        }
        val params = Bundle().apply {
            putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, itemsList)
        }
        enqueueEvent(FirebaseAnalytics.Event.VIEW_ITEM, params)
    }
    
    fun trackCustomEvent(eventName: String, screenName: String, values: Bundle) {
        val customParams = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            // putAll runs after the screen name, so a SCREEN_NAME key in values replaces the
            // screenName argument.
            putAll(values)
        }
        enqueueEvent(eventName, customParams)
    }
    
    /**
     * Returns "" while tracking is not active.
     */
    fun getRemoteConfigValue(abTestVariableForFirebase: String): String = readRemoteConfigString(abTestVariableForFirebase)
    
    fun getAllRemoteConfig(): Map<String, String> {
        // Sorting by key before toMap yields an insertion-ordered map, so iteration is
        // alphabetical by parameter name.
        return remoteConfig.all
            .map { it.key to it.value.asString() }
            .sortedWith(compareBy<Pair<String, String>> { it.first })
            .toMap()
    }

    /**
     * coroutineScope makes this call wait for the launched config refresh before it returns to
     * setTrackingEnabled.
     */
    private suspend fun resetTrackingData() = coroutineScope {
        ready = false
        firebaseAnalytics.setAnalyticsCollectionEnabled(false)
        firebaseAnalytics.setUserProperty("allow_personalized_ads", "false")
        crashlytics.setCrashlyticsCollectionEnabled(false)
        // Installation and messaging deletion failures both log the same message.
        FirebaseInstallations.getInstance().delete().addOnCompleteListener { task ->
            if (!task.isSuccessful) Logger.instance.log("Unable to delete firebase instance id")
        }
        FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener { task ->
            if (!task.isSuccessful) Logger.instance.log("Unable to delete firebase instance id")
        }
        touchpointId = ""
        userIdLiveData.postValue("")
        pendingEvents.clear()
        firebaseAnalytics.setUserId("")
        setUserProperty("random_id", "")
        launch {
            configRepository.refreshLocalConfig(Preference.FirebaseRandomId())
        }
    }

    // Sent right away while tracking is enabled; otherwise buffered until setup has completed
    private fun enqueueEvent(name: String, params: Bundle) {
        // Routing: with trackingEnabled true the event is sent even before ready; with it false,
        // the event is queued only when setup has not finished and the stored setting says
        // enabled; otherwise it is dropped.
        val event = FirebaseEvent(name, params)
        if (trackingEnabled) {
            sendEvent(event)
        } else if (!ready && configRepository.getConfig(FeatureSetting.IsTrackingForFirebaseEnabled())) {
            pendingEvents.add(event)
        }
    }

    private val EMPTY_STRING = ""

    /**
     * The DAO copy is written first; a full database is logged and the Firebase log still happens,
     * while other DAO exceptions propagate and skip it.
     */
    private fun sendEvent(event: FirebaseEvent) {
        try {
            firebaseDao?.logEvent(event.name, event.params)
        } catch (e: SQLiteFullException) {
            Logger.instance.logException(e)
        }
        firebaseAnalytics.logEvent(event.name, event.params)
    }

    private fun flushPendingEvents() {
        // Events are sent in the order they were queued, then the queue is emptied.
        pendingEvents.forEach { sendEvent(it) }
        pendingEvents.clear()
    }

    private fun setCrashlyticsKeys() {
        val customKeys = CustomKeysAndValues.Builder()
            .putString("country", configRepository.getConfig(Preference.CountryCode()).sanitizeUrlPath())
            .putString("manufacturer", Build.MANUFACTURER)
            .putString("connection_type", getConnectionType())
            .putInt("battery_level", getBatteryLevel())
            .putString("power_saver", getPowerSaverState())
            .putString("airplane_mode", getAirplaneModeState())
            .build()
        crashlytics.setCustomKeys(customKeys)
    }

    /**
     * A missing setting reads as 0, giving "false".
     */
    private fun getAirplaneModeState() = (Settings.Global.getInt(context.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0).toString()

    /**
     * Wi-Fi is checked first, so a network reporting both Wi-Fi and cellular counts as "wifi". Any
     * exception gives "no_info", the same as missing capabilities.
     */
    private fun getConnectionType(): String {
        try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = cm.activeNetwork ?: return "no_network"
            val capabilities = cm.getNetworkCapabilities(network) ?: return "no_info"
            return when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
                else -> "unknown_network"
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return "no_info"
        }
    }

    /**
     * "no_info" when the system service is not a PowerManager.
     */
    private fun getPowerSaverState() = (context.getSystemService(Context.POWER_SERVICE) as? PowerManager)?.isPowerSaveMode?.toString() ?: "no_info"

    private fun readRemoteConfigString(remoteConfigParameter: String): String {
        return if (isTrackingActive()) remoteConfig.getString(remoteConfigParameter) else EMPTY_STRING
    }

    /**
     * A negative stored value means no id has been assigned yet; a random number from 1 to 10
     * inclusive is then stored and returned, so later calls return the same number until it is
     * reset.
     */
    private suspend fun fetchRandomId(): String {
        val FirebaseRandomId = Preference.FirebaseRandomId()
        val value = configRepository.getConfig(FirebaseRandomId)
        return if (value < 0) {
            (1..10).random().also {
                configRepository.updateLocalConfig(Preference.FirebaseRandomId(it))
            }.toString()
        } else
            value.toString()
    }

    private fun getBatteryLevel(): Int {
        // A null receiver only returns the current sticky battery broadcast without registering
        // anything; with no sticky intent the result is -1.
        val batteryStatus = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        return batteryStatus?.let {
            val level = it.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = it.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            ((level * 100 / scale.toFloat())).toInt()
        } ?: -1
    }

    /**
     * The currency is passed in explicitly, although every call here passes the currencyCode
     * field.
     */
    private fun buildProductBundle(product: FirebaseProductModel, currencyCode: String, withQuantity: Boolean = true): Bundle {
        return Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, product.id)
            putString(FirebaseAnalytics.Param.ITEM_NAME, product.name)
            putString(FirebaseAnalytics.Param.ITEM_CATEGORY, product.category)
            putString(FirebaseAnalytics.Param.ITEM_VARIANT, product.variant)
            putString(FirebaseAnalytics.Param.ITEM_BRAND, product.brand)
            putString(FirebaseAnalytics.Param.CURRENCY, currencyCode)
            putDouble(FirebaseAnalytics.Param.PRICE, product.price)
            if (withQuantity) putLong(FirebaseAnalytics.Param.QUANTITY, product.quantity.toLong())
        }
    }

    fun getCachedEntries(): List<FirebaseEventBundle> {
        // A null DAO or a null list gives an empty list, and null entries are filtered out.
        return firebaseDao?.allEvents?.filterNotNull() ?: emptyList()
    }

    fun <T> getRemoteConfigValueAs(remoteConfigParameter: String, targetClass: Class<T>): T? {
        // While tracking is not active this string is "", and whatever JsonParser returns for it
        // is passed on to the caller.
        val customJson = readRemoteConfigString(remoteConfigParameter)
        return JsonParser.fromJson(customJson, targetClass)
    }
}
