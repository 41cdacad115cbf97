/*
 * Reports the my-store action to both trackers: Firebase gets one joined name, the other tracker a
 * category and action.
 */
package app.analytics.fentero

import app.analytics4.AnalyticsManager
import app.firebase.AnalyticsTracker

class MyStoreAnalytics(
        private val firebaseUtils: AnalyticsTracker,
        private val googleAnalyticsUtils: AnalyticsManager
) {
    fun track() {
        firebaseUtils.trackEvent("store_availability_my_store")
        googleAnalyticsUtils.trackEvent("store_availability",
                "my_store")
    }
}
