/*
 * Wraps the Adjust SDK. initialize starts the SDK only when a token is configured and the Adjust
 * tracking flag is on. It then replays a deep-link intent stored by setPendingIntent, sends
 * start-up and one-time consent events, and reports third-party-sharing options. The
 * Criteo-enriched tracking methods read the Adjust tracking flag and the cookie-transfer consent
 * flag from ConfigManager on each call, so flag changes apply at once. setTrackingEnabled persists
 * the flag and starts or stops the SDK, and revenue amounts use the currency code read during
 * initialize.
 */
package app.adjust

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import app.abtest.FeatureSetting
import app.abtest.Preference
import app.config.ConfigManager
import app.config2.ConfigKey
import appsupport.SystemServicesChecker
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.AdjustThirdPartySharing
import com.adjust.sdk.LogLevel
import com.adjust.sdk.criteo.AdjustCriteo
import com.adjust.sdk.criteo.CriteoProduct
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.velvevex.mobile.tracking.adjust.repository.mapping.model.AdjustProduct
import logging.Logger
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Adjust Tracker
 */
public class AdjustTracker(
    /**
     * context
     * context
     */
    public val context: Context,
    /**
     * config repository
     * config repository
     */
    private val configRepository: ConfigManager
) {

    /**
     * Checks if adjust is enabled.
     * Is the adjust lib enabled.
     */
    public var isEnabled: Boolean = false
        /**
         * Becomes true in initialize after the SDK is started; only this class can change it.
         */
        private set

    /**
     * Deep-link intent held until initialize runs. initialize tracks it, hands its data to Adjust
     * and then clears it.
     */
    private var pendingIntent: Intent? = null
    /**
     * Currency code attached to every revenue amount. It is filled from ConfigKey.CurrencyCode in
     * initialize, so revenue tracked before that carries the initial value.
     */
    private var currency = ""

    /**
     * Initialize
     * initialize
     */
    public suspend fun initialize() {
        val adjustToken = configRepository.getConfig(ConfigKey.AdjustToken)
        // Both conditions are needed. An empty token or a disabled flag takes the else branch,
        // which stores the flag as false and turns the SDK off.
        if (adjustToken.isNotEmpty() && configRepository.getConfig(FeatureSetting.IsTrackingForAdjustEnabled())) {
            val config = AdjustConfig(
                context,
                adjustToken,
                AdjustConfig.ENVIRONMENT_PRODUCTION
            )
            config.setLogLevel(LogLevel.SUPRESS)
            // The SDK is started with the production environment and suppressed logging before any
            // event below is sent.
            Adjust.onCreate(config)
            Adjust.onResume()

            currency = configRepository.getConfig(ConfigKey.CurrencyCode)

            isEnabled = true

            // An intent stored by setPendingIntent before Adjust was ready is replayed here once.
            // Clearing it keeps a later initialize call from reporting the same link again.
            pendingIntent?.let { intent ->
                val data = intent.data
                trackDeepLinkEvent(intent)

                Adjust.appWillOpenUrl(data, context)

                pendingIntent = null
            }

            trackEvent("3ohval")

            // tracked only once, when consent to transfer cookies is given
            val isTransferCookieConsentEnabled = configRepository.getConfig(FeatureSetting.TransferCookieConsentEnabledByUser())
            val adjustGdprContentTracked = configRepository.getConfig(Preference.AdjustGdprContentTracked())
            // The preference is written before the event is sent, so a later initialize call finds
            // it set and skips this event.
            if (!adjustGdprContentTracked && isTransferCookieConsentEnabled) {
                configRepository.updateLocalConfig(Preference.AdjustGdprContentTracked(true))
                trackEvent("vwaf9d")
            }

            // The consent flag becomes the overall sharing switch; updateThirdPartySharing adds
            // the granular options.
            updateThirdPartySharing(isTransferCookieConsentEnabled)

            Logger.info("Adjust enabled! Token = $adjustToken | Environment = production")
        } else {
            setTrackingEnabled(false)
        }
    }

    /**
     * Returns true only when Play Services is available and the user has not limited ad tracking;
     * either caught connection error counts as not allowed. The advertising-ID lookup blocks, and
     * its caller runs it on Dispatchers.IO.
     */
    private fun checkAdTrackingAllowed(): Boolean {
        return try {
            SystemServicesChecker(context).isPlayServicesAvailable() &&
                    AdvertisingIdClient.getAdvertisingIdInfo(context).isLimitAdTrackingEnabled().not()
        } catch (e: IOException) {
            Logger.error("Connection to Google Play Services failed. $e")
            false
        } catch (e: GooglePlayServicesRepairableException) {
            Logger.error("Recoverable error connecting to Google Play Services. $e")
            false
        }
    }

    /**
     * Matching ignores case because the input is upper-cased, e.g. "de" becomes "DE" and matches.
     * An empty code matches nothing.
     */
    private fun isEeaCountry(countryCode: String): Boolean {
        val eeaCountryCodes = listOf(
            "BE", "BG", "HR", "CH", "CY", "CZ", "DK",
            "EE", "FI", "FR", "DE", "GR",
            "HU", "IE", "IT", "LV", "LT", "LU",
            "MT", "NL", "PL", "PT", "RO", "SK",
            "SI", "ES", "SE", "NO", "IS", "LI"
        )
        return eeaCountryCodes.contains(countryCode.uppercase())
    }

    /**
     * Notify url opened
     * notify url opened
     * @param uri uri
     */
    public fun notifyUrlOpened(uri: Uri) {
        // Unlike openUrl, this takes an already parsed Uri and does no empty check.
        Adjust.appWillOpenUrl(uri, context)
    }

    /**
     * Set tracking enabled
     * set tracking enabled
     * @param enabled tracking enabled
     */
    public suspend fun setTrackingEnabled(enabled: Boolean) {
        // The flag is stored first because initialize reads it back and would otherwise take the
        // disabled path.
        configRepository.updateLocalConfig(FeatureSetting.IsTrackingForAdjustEnabled(enabled))
        if (enabled) {
            // If the SDK is already enabled, initialize is skipped and only the stored flag
            // changes.
            if (Adjust.isEnabled()) {
                return
            }
            Adjust.setEnabled(enabled)
            initialize()
        } else {
            // The SDK is touched only when it is currently enabled; isEnabled on this class is
            // left unchanged.
            if (Adjust.isEnabled()) {
                Adjust.setEnabled(enabled)
                Logger.info("Adjust disabled!")
            }
        }
    }

    /**
     * Update third party sharing
     * update third party sharing
     * @param enabled whether third party sharing is enabled
     */
    public suspend fun updateThirdPartySharing(enabled: Boolean) {
        val adjustTrackingEnabled = configRepository.getConfig(FeatureSetting.IsTrackingForAdjustEnabled())

        // Is "1" only when all four flags are true. Any false flag, e.g. marketing cloud off,
        // gives "0".
        val googleAdsStatus =
            if (listOf(
                    configRepository.getConfig(FeatureSetting.IsTrackingForGoogleAnalyticsEnabled()),
                    adjustTrackingEnabled,
                    configRepository.getConfig(FeatureSetting.IsTrackingForMarketingCloudEnabled()),
                    configRepository.getConfig(FeatureSetting.TransferCookieConsentEnabledByUser())
                ).contains(false)
            ) "0" else "1"
        // coroutineScope waits for the launched job, so this function returns only after the
        // sharing settings are handed to Adjust.
        coroutineScope {
            launch(Dispatchers.IO) {
                val adjustThirdPartySharing =
                    AdjustThirdPartySharing(enabled)

                // eea is "1" only when the first locale's country is in the isEeaCountry list and
                // Adjust tracking is on. For example, a French locale with tracking off gives "0".
                adjustThirdPartySharing.addGranularOption(
                    "google_dma",
                    "eea",
                    if (isEeaCountry(context.resources.configuration.locales[0].country) && adjustTrackingEnabled) "1" else "0"
                )

                adjustThirdPartySharing.addGranularOption(
                    "google_dma",
                    "ad_personalization",
                    googleAdsStatus
                )

                // From API 31 on, ad_user_data also needs checkAdTrackingAllowed; if that check
                // fails, the value is "0" whatever googleAdsStatus is. Older versions send
                // googleAdsStatus directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (checkAdTrackingAllowed()) {
                        adjustThirdPartySharing.addGranularOption(
                            "google_dma",
                            "ad_user_data",
                            googleAdsStatus
                        )
                    } else {
                        adjustThirdPartySharing.addGranularOption("google_dma", "ad_user_data", "0")
                    }
                } else {
                    adjustThirdPartySharing.addGranularOption(
                        "google_dma",
                        "ad_user_data",
                        googleAdsStatus
                    )
                }
                Adjust.trackThirdPartySharing(adjustThirdPartySharing)
            }
        }
    }

    /**
     * Set pending intent
     * set pending intent
     * @param intent intent
     */
    public fun setPendingIntent(intent: Intent?) {
        // This replaces any earlier intent, and null clears it. Only initialize consumes it.
        pendingIntent = intent
    }

    /**
     * Track deep link event
     * track deep link event
     * @param intent intent
     */
    public fun trackDeepLinkEvent(intent: Intent) {
        val adjustTrackingEnabled = configRepository.getConfig(FeatureSetting.IsTrackingForAdjustEnabled())
        val isTransferCookieConsentEnabled = configRepository.getConfig(FeatureSetting.TransferCookieConsentEnabledByUser())
        // Both the Adjust tracking flag and cookie-transfer consent must be true, or the call does
        // nothing. The methods below follow the same rule.
        if (adjustTrackingEnabled && isTransferCookieConsentEnabled) {
            val event = AdjustEvent("gvgdkk")
            // The Criteo deep-link data comes from the intent's data Uri.
            AdjustCriteo.injectDeeplinkIntoEvent(event, intent.data)
            Adjust.trackEvent(event)
        }
    }

    /**
     * Track product listing
     * track product listing
     * @param productIds listing product ids
     * @param isFromSearch whether the listing comes from a search
     */
    public fun trackProductListing(productIds: List<String>, isFromSearch: Boolean) {
        val adjustTrackingEnabled = configRepository.getConfig(FeatureSetting.IsTrackingForAdjustEnabled())
        val isTransferCookieConsentEnabled = configRepository.getConfig(FeatureSetting.TransferCookieConsentEnabledByUser())
        if (adjustTrackingEnabled && isTransferCookieConsentEnabled) {
            // Search results and plain listings use different event tokens.
            val event = AdjustEvent(if (isFromSearch) "3zwu4d" else "qi27nq")
            // Only the first three ids are sent. Five ids give indices 0 to 2, two ids give both,
            // and an empty list stays empty.
            AdjustCriteo.injectViewListingIntoEvent(
                event,
                productIds.subList(0, if (productIds.size < 3) productIds.size else 3)
            )
            Adjust.trackEvent(event)
        }
    }

    /**
     * Track product view
     * track product view
     * @param productId product id
     */
    public fun trackProductView(productId: String) {
        val adjustTrackingEnabled = configRepository.getConfig(FeatureSetting.IsTrackingForAdjustEnabled())
        val isTransferCookieConsentEnabled = configRepository.getConfig(FeatureSetting.TransferCookieConsentEnabledByUser())
        if (adjustTrackingEnabled && isTransferCookieConsentEnabled) {
            val event = AdjustEvent("93w687")
            AdjustCriteo.injectViewProductIntoEvent(event, productId)
            // The product id also goes out as a callback parameter, beside the Criteo view data.
            event.addCallbackParameter("product_id", productId)
            Adjust.trackEvent(event)
        }
    }

    /**
     * Track shopping cart
     * track shopping cart
     * @param shoppingCartItems shopping cart items
     */
    public fun trackCartEvent(shoppingCartItems: List<AdjustProduct>) {
        val adjustTrackingEnabled = configRepository.getConfig(FeatureSetting.IsTrackingForAdjustEnabled())
        val isTransferCookieConsentEnabled = configRepository.getConfig(FeatureSetting.TransferCookieConsentEnabledByUser())
        if (adjustTrackingEnabled && isTransferCookieConsentEnabled) {
            val event = AdjustEvent("236kmx")
            // Each cart item becomes a CriteoProduct built from its price, quantity and product
            // id.
            AdjustCriteo.injectCartIntoEvent(
                event,
                shoppingCartItems.map { CriteoProduct(it.price, it.quantity, it.productId) }
            )
            Adjust.trackEvent(event)
        }
    }

    /**
     * Track purchase
     * track purchase
     * @param orderId order id
     * @param criteoProducts criteo products
     * @param revenueGross gross total amount
     * @param revenueNet net total amount
     */
    public fun trackPurchase(
        orderId: String,
        criteoProducts: List<CriteoProduct>,
        revenueGross: Double,
        revenueNet: Double
    ) {

        // net revenue criteo event
        val adjustTrackingEnabled = configRepository.getConfig(FeatureSetting.IsTrackingForAdjustEnabled())
        val isTransferCookieConsentEnabled = configRepository.getConfig(FeatureSetting.TransferCookieConsentEnabledByUser())
        if (adjustTrackingEnabled && isTransferCookieConsentEnabled) {
            val event = AdjustEvent("34hyz2")
            // -1.0 marks a missing net amount. For example, 19.99 sets revenue 19.99, while -1.0
            // sends the event with no revenue.
            if (revenueNet != -1.0) event.setRevenue(revenueNet, currency)
            AdjustCriteo.injectTransactionConfirmedIntoEvent(event, criteoProducts, orderId, null)
            Adjust.trackEvent(event)
        }

        // gross revenue event
        val transactionEvent = AdjustEvent("iojz6l")
        // Gross revenue is always set here, with no -1.0 check.
        transactionEvent.setRevenue(revenueGross, currency)

        val adjustTrackingEnabledForTransaction = configRepository.getConfig(FeatureSetting.IsTrackingForAdjustEnabled())
        val isTransferCookieConsentEnabledForTransaction =
            configRepository.getConfig(FeatureSetting.TransferCookieConsentEnabledByUser())
        // The flags decide only whether Criteo transaction data is added; the gross event itself
        // is tracked in every case.
        if (adjustTrackingEnabledForTransaction && isTransferCookieConsentEnabledForTransaction) {
            AdjustCriteo.injectTransactionConfirmedIntoEvent(
                transactionEvent,
                criteoProducts,
                orderId,
                null
            )
        }
        Adjust.trackEvent(transactionEvent)
    }

    /**
     * Track event
     * track event
     * @param eventToken event token
     * @param revenue revenue
     * @param callbackParameters callback parameters
     */
    @JvmOverloads
    public fun trackEvent(
        eventToken: String,
        revenue: Double = -1.0,
        callbackParameters: Map<String, String> = mapOf()
    ) {
        val event = AdjustEvent(eventToken)
        // revenue defaults to -1.0, meaning none. trackEvent(token) sends no revenue, while
        // trackEvent(token, 12.5) sends 12.5 in the stored currency. No tracking or consent flag
        // is checked here.
        if (revenue != -1.0) event.setRevenue(revenue, currency)
        callbackParameters.forEach {
            event.addCallbackParameter(it.key, it.value)
        }
        Adjust.trackEvent(event)
    }

    /**
     * Open url
     * open url
     * @param url url
     */
    public fun openUrl(url: String) {
        // Empty strings are ignored. Anything else is parsed into a Uri and reported as an opened
        // URL.
        if (url.isNotEmpty()) {
            Adjust.appWillOpenUrl(Uri.parse(url), context)
        }
    }
}
