/*
 * Sends cart stepper and quick add-to-cart events to two injected analytics trackers. Each stepper
 * method reports one action to both trackers, attaching the product id to each.
 */
package app.analytics3

import android.os.Bundle
import androidx.lifecycle.ViewModel
import app.analytics4.AnalyticsManager
import app.firebase.AnalyticsTracker
import app.firebase.putPairs

abstract class CartAnalyticsViewModel(
    private val firebaseUtils: AnalyticsTracker,
    private val googleAnalyticsUtils: AnalyticsManager
) : ViewModel() {

    fun trackStepperPlus(productId: String) {
        Bundle()
            .putPairs("product_id" to productId)
            .let {
                firebaseUtils.trackEvent("stepper_po_plus", it)
            }
        // All three stepper actions share one event name for this tracker and differ only in the
        // second argument, whereas the first tracker gets a separate event name per action.
        googleAnalyticsUtils.trackEvent("stepper_po", "plus", productId)
    }

    fun trackStepperMinus(productId: String) {
        Bundle().putPairs("product_id" to productId)
            .let {
                firebaseUtils.trackEvent("stepper_po_minus", it)
            }
        googleAnalyticsUtils.trackEvent("stepper_po", "minus", productId)
    }

    fun trackStepperRemove(productId: String) {
        Bundle().putPairs("product_id" to productId)
            .let {
                firebaseUtils.trackEvent("stepper_po_remove", it)
            }
        googleAnalyticsUtils.trackEvent("stepper_po", "remove", productId)
    }

    protected fun trackWineAndSpiritsAddToCart(isFromSearch: Boolean, isAddToCart: Boolean = false) {
        // The quick-add event fires on every call; the extra event fires only when isAddToCart is
        // true, followed by exactly one of the search or non-search events.
        if (isAddToCart) firebaseUtils.trackEvent("ab_17_wine_spirit_quick_a2c")
        firebaseUtils.trackEvent("ab_17_a2c_quick")
        if (isFromSearch) {
            firebaseUtils.trackEvent("ab_17_a2c_search")
        } else {
            firebaseUtils.trackEvent("ab_17_a2c_po")
        }
    }
}
