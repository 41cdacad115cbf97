/*
 * Reports the A/B test as active when the remote or local config has a non-empty value for it and
 * the additional recommendations flag is off.
 */
package app.product2

import androidx.lifecycle.ViewModel
import app.abtest.FeatureFlag
import app.config.ConfigManager
import app.firebase.AnalyticsTracker

open class AbTestViewModel(
    private val firebaseUtils: AnalyticsTracker,
    private val configRepository: ConfigManager
) : ViewModel() {

    fun isAbTestActive(): Boolean {
        val isTestConfigured = firebaseUtils.getRemoteConfigValue("android_ab_test_13").isNotEmpty()
                || configRepository.getConfig(FeatureFlag.Test13()).isNotEmpty()
        val showAdditionalRecommendations = configRepository.getConfig(app.config2.FeatureFlag.ShowAdditionalRecommendationsOnPDP)
        // Example: remote value empty, local value set, flag false gives true && !false, so true.
        return isTestConfigured && !showAdditionalRecommendations
    }
}
