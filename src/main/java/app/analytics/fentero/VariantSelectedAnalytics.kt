/*
 * Records a variant choice for a product: Firebase gets the id as sa_product_id, and the other
 * tracker gets it as the event label.
 */
package app.analytics.fentero

import android.os.Bundle
import app.analytics4.AnalyticsManager
import app.firebase.AnalyticsTracker
import app.firebase.putPairs

class VariantSelectedAnalytics(
        private val firebaseUtils: AnalyticsTracker,
        private val googleAnalyticsUtils: AnalyticsManager
) {
    fun track(productId: String) {
        firebaseUtils.trackEvent("store_availability_variant_selected", Bundle().putPairs(
                "sa_product_id" to productId
        ))
        googleAnalyticsUtils.trackEvent("store_availability",
                "variant_selected", productId)
    }
}
