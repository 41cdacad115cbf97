/*
 * Logs a store list view to both trackers, with no parameters on either call.
 */
package app.analytics.fentero

import app.analytics4.AnalyticsManager
import app.firebase.AnalyticsTracker

class StoreListViewAnalytics(
        private val firebaseUtils: AnalyticsTracker,
        private val googleAnalyticsUtils: AnalyticsManager
) {
    fun track() {
        firebaseUtils.trackEvent("store_availability_store_list_view")
        // The action string matches the suffix of the Firebase event name above.
        googleAnalyticsUtils.trackEvent("store_availability",
                "store_list_view")
    }
}
