/*
 * Records a chosen store. Both trackers get the id only when it is non-null, and the marketing
 * connector is given a store id on every call.
 */
package app.analytics.fentero

import android.os.Bundle
import app.analytics4.AnalyticsManager
import app.firebase.AnalyticsTracker
import app.firebase.putPairs
import app.salesforce.Analytics

class StoreSelectedAnalytics(
        private val firebaseUtils: AnalyticsTracker,
        private val marketingCloudConnector: Analytics,
        private val googleAnalyticsUtils: AnalyticsManager
) {
    fun track(storeId: String?) {
        // Starts empty so that a null storeId still reaches setStoreId below as "".
        var storeIdValue = ""
        storeId?.let {
            storeIdValue = it
            firebaseUtils.trackEvent("store_availability_store_selected", Bundle().putPairs(
                    "sa_store_id" to it
            ))
            googleAnalyticsUtils.trackEvent("store_availability",
                    "store_selected", it)
        }
        // Sits outside the let block, so it runs for null input too: track(null) sends no events
        // but calls setStoreId("").
        marketingCloudConnector.setStoreId(storeIdValue)
    }
}
