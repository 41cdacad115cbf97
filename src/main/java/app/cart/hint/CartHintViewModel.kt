/*
 * Turns abandoned-cart products into hint state and a short preview list, and sends hint
 * analytics. updateProducts publishes the counts first, then the preview. canShowHint is derived
 * from the published state.
 */
package app.cart.hint

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.analytics4.AnalyticsManager
import app.cart.abandon.AbandonerItem
import com.velvevex.mobile.model.local.AbandonerProduct

class CartHintViewModel(
    private val analytics: AnalyticsManager
) : ViewModel() {
    private val _hintState = MutableLiveData<AbandonerItem>()
    val hintState: LiveData<AbandonerItem> = _hintState

    val canShowHint: LiveData<Boolean>
        get() = _hintState.map(HasItemsMapper)
    /**
     * Starts as an empty list so observers get a value before the first update.
     */
    private val _products = MutableLiveData<List<AbandonerProduct>>(emptyList())
    val products: LiveData<List<AbandonerProduct>> = _products

    fun updateProducts(listOfProducts: List<AbandonerProduct>, isOptimizedHint: Boolean = false) {
        // The sort is stable, so discounted products move first and keep their relative order.
        val sortedList = if (isOptimizedHint) listOfProducts.sortedWith(DiscountFirstComparator()) else listOfProducts
        val itemsCount = sortedList.size
        // Counted before the preview copies clear hasDiscount, so the count reflects real
        // discounts.
        val discountCount = sortedList.count { it.hasDiscount }
        val hasNearlySoldOutItem = sortedList.any { it.nearlySoldOut }
        val item = AbandonerItem(itemsCount, discountCount, hasNearlySoldOutItem)
        _hintState.value = item

        val limitedList = mutableListOf<AbandonerProduct>()
        for (element in sortedList) {
            // Caps the preview at three and skips products without an image. Five products with
            // the first imageless yields the second, third and fourth.
            if (limitedList.size >= 3) break
            if (element.imageUrl.isNotEmpty()) {
                // Without the optimized hint, preview copies always show no discount.
                limitedList.add(element.copy(hasDiscount = if (isOptimizedHint) element.hasDiscount else false))
            }
        }

        _products.value = limitedList
    }

    fun trackOpenCartClick() {
        analytics.trackEvent("hint_cart_abandoner", "open_cart_cta")
    }

    fun trackShowUp() {
        analytics.trackEvent("hint_cart_abandoner", "show_up")
    }
}
