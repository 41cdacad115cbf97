/*
 * Reports the my-geo-location action to both trackers, with no product or store id attached.
 */
package app.analytics.fentero

import app.analytics4.AnalyticsManager
import app.firebase.AnalyticsTracker

class MyGeoLocationAnalytics(
        private val firebaseUtils: AnalyticsTracker,
        private val googleAnalyticsUtils: AnalyticsManager
) {
    fun track() {
        firebaseUtils.trackEvent("store_availability_my_geo_location")
        // The store_availability category is shared with the other store-availability tracker
        // classes.
        googleAnalyticsUtils.trackEvent("store_availability",
                "my_geo_location")
    }
}
