/*
 * Collects item counts and passes each one to the fragment's toolbar-menu update.
 */
package com.velvevex.eci.ui.shoppingcart.view

import kotlinx.coroutines.flow.FlowCollector

class ItemCountCollector(
    private val fragment: ShoppingCartFragment
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        fragment.showToolbarMenuFromFragment(value)
    }
}
