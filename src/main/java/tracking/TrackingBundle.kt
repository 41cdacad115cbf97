package tracking

import app.analytics4.AnalyticsManager
import app.firebase.AnalyticsTracker
import app.salesforce.Analytics

/**
 * The tracking services that the country sync starts for the synced country and restarts when the
 * country changes.
 */
class TrackingBundle(
    val analyticsTracker: AnalyticsTracker,
    val analyticsManager: AnalyticsManager,
    val analytics: Analytics,
)
