/*
 * Groups five analytics and tracking dependencies into one data class, so they travel as a single
 * value and compare by their references' own equality.
 */
package app.checkout2

import app.adjust.AdjustTracker
import app.analytics4.AnalyticsManager
import app.firebase.AnalyticsTracker
import inbox.MarketingCloudInboxManager
import app.salesforce.SalesforceRepository

data class CheckoutTrackingBundle(
    val firebaseUtils: AnalyticsTracker,
    val googleAnalyticsUtils: AnalyticsManager,
    val adjustUtils: AdjustTracker,
    val marketingCloudUtils: MarketingCloudInboxManager,
    val salesforceRepository: SalesforceRepository
)
