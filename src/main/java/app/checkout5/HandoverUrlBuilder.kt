package app.checkout5

import android.net.Uri
import app.abtest.FeatureSetting
import app.abtest.Preference
import app.abtest.ShowGenericCheckoutError
import app.abtest.StateKey
import app.analytics4.AnalyticsManager
import app.config.ConfigManager
import app.config2.ConfigKey
import lanroVik.SponsoredAdRepository

/**
 * Builds the checkout handover URL.
 *
 * Rules:
 *  - `salesChannel`, `gaClientID`, `gaDataSource`, `language` — always present.
 *  - `cartId` — omitted when [ShowGenericCheckoutError] is enabled.
 *  - `track` — only appended when [ConfigKey.AddTrackingParameter]; value
 *    reflects whether tracking is allowed.
 *  - `adSessionId` — only appended when [SponsoredAdRepository.isAnyFlagEnabled]
 *    and [SponsoredAdRepository.areTrackingFlagsEnabled] are both true.
 */
class HandoverUrlBuilder(
    private val googleAnalyticsUtils: AnalyticsManager,
    private val configRepository: ConfigManager,
    private val sponsoredAdRepository: SponsoredAdRepository
) {
    /**
     * Tracking is allowed only when both [FeatureSetting.IsTrackingForGoogleAnalyticsEnabled]
     * and [FeatureSetting.TransferCookieConsentEnabledByUser] are enabled.
     */
    private fun isTrackingAllowed() =
        configRepository.getConfig(FeatureSetting.IsTrackingForGoogleAnalyticsEnabled()) &&
            configRepository.getConfig(FeatureSetting.TransferCookieConsentEnabledByUser())

    /**
     * Appends cart/session/analytics query params to the given checkout base URL.
     */
    suspend fun buildUrl(url: String): String =
        Uri.parse(url)
            .buildUpon()
            .appendParam("salesChannel", "05")
            .appendParam("gaClientID", googleAnalyticsUtils.getClientId())
            .appendParam("gaDataSource", "App")
            .appendParam("language", configRepository.getConfig(Preference.LanguageCode()))
            .apply {
                // apply returns this same builder, and appendQueryParameter changes it in place,
                // so the value appendParam returns can be ignored here.
                if (!configRepository.getConfig(ShowGenericCheckoutError())) {
                    appendParam("cartId", configRepository.getConfig(StateKey.CartId()))
                }
            }
            .apply {
                if (configRepository.getConfig(ConfigKey.AddTrackingParameter)) {
                    // Boolean.toString() puts the literal text "true" or "false" into the
                    // parameter.
                    appendParam("track", isTrackingAllowed().toString())
                }
            }
            .apply {
                // && short-circuits: areTrackingFlagsEnabled is not called when no flag is
                // enabled. Only when both are true is a session id fetched or created.
                if (sponsoredAdRepository.isAnyFlagEnabled() && sponsoredAdRepository.areTrackingFlagsEnabled()) {
                    val adSessionId = sponsoredAdRepository.getSessionIdOrCreate()
                    // If the URL already holds this exact adSessionId pair, nothing is added.
                    appendParam("adSessionId", adSessionId)
                }
            }
            .toString()

    /**
     * Returns the handover URL built from [ConfigKey.CheckoutBaseUrl].
     */
    suspend fun buildHandoverUrl(): String =
        buildUrl(
            configRepository.getConfig(ConfigKey.CheckoutBaseUrl) + "handover"
        )
}
