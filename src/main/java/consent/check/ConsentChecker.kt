/*
 * Decides from config flags whether a consent type counts as enabled, mapping each listed type to
 * its own tracking setting.
 */
package consent.check

import app.abtest.FeatureSetting
import app.config.ConfigManager
import app.selection.ConsentType

class ConsentChecker(
    private val configRepository: ConfigManager
) {

    /**
     * Returns false for every type while the privacy-screen setting is on, because && stops before
     * the type lookup; types not listed below also give false.
     */
    internal fun isTypeEnabled(type: ConsentType): Boolean =
        !configRepository.getConfig(FeatureSetting.ShowPrivacyScreen()) && when (type) {
            ConsentType.APP_OPTIMIZATION -> configRepository.getConfig(FeatureSetting.IsTrackingForGoogleAnalyticsEnabled())
            ConsentType.EVALUATION_AND_USAGE -> configRepository.getConfig(FeatureSetting.IsTrackingForAdjustEnabled())
            ConsentType.PERSONALIZED_PUSHS -> configRepository.getConfig(FeatureSetting.IsTrackingForMarketingCloudEnabled())
            ConsentType.TRANSFER_COOKIE_CONSENT -> configRepository.getConfig(FeatureSetting.TransferCookieConsentEnabledByUser())
            else -> false
        }

}
