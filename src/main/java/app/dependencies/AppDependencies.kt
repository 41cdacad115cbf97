/*
 * Plain holder that groups six already-built app services so they can be passed around as one
 * object; it creates and configures nothing itself.
 */
package app.dependencies

import app.analytics4.AnalyticsManager
import app.config.ConfigManager
import app.config.backend.BackendConfig
import app.firebase.AnalyticsTracker
import app.translation.TranslationFormatter
import inbox.MarketingCloudInboxManager

class AppDependencies(
    val backendRepository: BackendConfig,
    val configRepository: ConfigManager,
    val googleAnalyticsUtils: AnalyticsManager,
    val firebaseUtils: AnalyticsTracker,
    val marketingCloudUtils: MarketingCloudInboxManager,
    val translationUtils: TranslationFormatter,
)
