package com.velvevex.eci.ui.shoppingcart.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import viewstate.CartViewState

// Passes on every cart state except error states.
class FilteredFlow(
    private val flow: Flow<CartViewState>
) : Flow<CartViewState> {

    /**
     * Each collect collects the upstream again, wrapping the collector to drop ErrorState values.
     */
    override suspend fun collect(collector: FlowCollector<CartViewState>) =
        flow.collect(FilterCollector(collector))
}
