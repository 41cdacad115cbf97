/*
 * Reports additional-services interactions to two analytics back ends at once. Firebase gets an
 * event with a bundle of the origin and product id, and the analytics manager gets a
 * category/action/label event. In both methods any origin other than "pdp" is reported as cart.
 */
package app.animation

import android.os.Bundle
import app.analytics4.AnalyticsManager
import app.firebase.AnalyticsTracker
import app.firebase.putPairs
import app.tracking.hyphensToUnderscores
import app.tracking.sanitizeUrlPath
import javax.inject.Inject

class AdditionalServicesTracker @Inject constructor(
    private val firebase: AnalyticsTracker,
    private val analytics: AnalyticsManager
) {

    fun trackSelection(type: String, productId: String, origin: String = "pdp") {

        // The event name is built by inserting the type, turning hyphens into underscores,
        // sanitizing it and cutting it to 40 characters; e.g. type "gift-wrap" goes in as
        // "additional_services_gift-wrap" before the hyphen is replaced.
        firebase.trackEvent("additional_services_%s".format(type).hyphensToUnderscores().sanitizeUrlPath().take(40), Bundle().putPairs(
            "additional_services_origin" to if (origin == "pdp") "pdp" else "cart",
            "product_id" to productId
        ))

        analytics.trackEvent(
            "additional_services",
            (if (origin == "pdp") "select_pdp_%s" else "select_cart_%s").format(type),
            productId
        )
    }

    fun trackIconClick(productId: String, origin: String = "pdp") {

        firebase.trackEvent("additional_services_icon", Bundle().putPairs(
            "additional_services_origin" to if (origin == "pdp") "pdp" else "cart",
            "product_id" to productId
        ))

        analytics.trackEvent(
            "additional_services",
            "click_icon",
            productId
        )
    }

}
