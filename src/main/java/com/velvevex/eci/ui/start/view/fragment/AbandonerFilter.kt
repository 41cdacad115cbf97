package com.velvevex.eci.ui.start.view.fragment

import app.cart4.CartState
import kotlinx.coroutines.flow.FlowCollector
import product.detail.ProductSection

/**
 * Emits the [ProductSection]s of a [CartState.Cart] state.
 * @return <code>false</code> once the items were emitted,
 * <code>true</code> for any other state
 */
class AbandonerFilter {
    /**
     * emit suspends until the collector is done, so false is returned only after the Cart items
     * are handled.
     */
    suspend operator fun invoke(collector: FlowCollector<List<ProductSection>>, value: CartState): Boolean {
        return if (value is CartState.Cart) {
            collector.emit(value.items)
            false
        } else {
            true
        }
    }
}
