/*
 * Reports the change-store action to both trackers: Firebase gets one joined event name, the other
 * tracker gets a category and action.
 */
package app.analytics.fentero

import app.analytics4.AnalyticsManager
import app.firebase.AnalyticsTracker

class ChangeStoreAnalytics(
        private val firebaseUtils: AnalyticsTracker,
        private val googleAnalyticsUtils: AnalyticsManager
) {
    fun track() {
        firebaseUtils.trackEvent("store_availability_change_store")
        googleAnalyticsUtils.trackEvent("store_availability",
                "change_store")
    }
}
