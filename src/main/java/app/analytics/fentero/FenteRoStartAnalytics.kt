/*
 * Records the start of a store-availability check for one product and sends its id to both
 * analytics trackers.
 */
package app.analytics.fentero

import android.os.Bundle
import app.analytics4.AnalyticsManager
import app.firebase.AnalyticsTracker
import app.firebase.putPairs

class FenteRoStartAnalytics(
        private val firebaseUtils: AnalyticsTracker,
        private val googleAnalyticsUtils: AnalyticsManager
) {
    fun track(productId: String) {
        // The product id goes to Firebase as the sa_product_id Bundle parameter but to the other
        // tracker as the label argument below.
        firebaseUtils.trackEvent("store_availability_start", Bundle().putPairs(
                "sa_product_id" to productId
        ))
        googleAnalyticsUtils.trackEvent("store_availability",
                "start", productId)
    }
}
