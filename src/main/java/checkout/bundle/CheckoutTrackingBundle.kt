package checkout.bundle

import app.adjust.AdjustTracker
import app.analytics4.AnalyticsManager
import app.firebase.AnalyticsTracker
import app.salesforce.SalesforceRepository
import inbox.MarketingCloudInboxManager

/**
 * Bundle for analytics tracking dependencies.
 */
data class CheckoutTrackingBundle(
    val firebaseUtils: AnalyticsTracker,
    val googleAnalyticsUtils: AnalyticsManager,
    val adjustUtils: AdjustTracker,
    val marketingCloudUtils: MarketingCloudInboxManager,
    val salesforceRepository: SalesforceRepository
)
