/*
 * Turns collection changes into delayed item updates on the product overview view model.
 */
package com.velvevex.eci.ui.product.overview.view.fragment

import androidx.lifecycle.lifecycleScope
import com.velvevex.eci.ui.product.overview.viewmodel.ProductOverviewViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class CollectionObserver(
    private val fragment: ProductOverviewFragment,
    private val model: ProductOverviewViewModel,
) : (Collection<Any?>) -> Unit {

    override fun invoke(p1: Collection<Any?>) {
        onItemsChanged(p1)
    }

    fun onItemsChanged(it: Collection<Any?>) {
        // The collection is ignored, so three quick changes start three jobs and make three
        // updateItems calls, each 2000 ms later, unless the lifecycle scope ends first.
        fragment.lifecycleScope.launch {
            delay(2000)
            model.updateItems()
        }
    }
}
