package com.velvevex.eci.ui.start.view.fragment

import app.cart4.CartState
import kotlinx.coroutines.flow.FlowCollector
import product.detail.ProductItem

/**
 * Emits the [ProductItem]s of a [CartState.Cart2] state.
 * @return <code>false</code> once the items were emitted,
 * <code>true</code> for any other state
 */
class AbandonerFilter {
    /**
     * emit suspends until the collector is done, so false is returned only after the Cart2 items
     * are handled.
     */
    suspend operator fun invoke(collector: FlowCollector<List<ProductItem>>, value: CartState): Boolean {
        return if (value is CartState.Cart2) {
            collector.emit(value.items)
            false
        } else {
            true
        }
    }
}
