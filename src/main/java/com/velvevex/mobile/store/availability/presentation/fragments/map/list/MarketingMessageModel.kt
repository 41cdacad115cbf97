/*
 * Represents store list state: loading, error, or Data holding store stock markers, which default
 * to an empty list.
 */
package com.velvevex.mobile.store.availability.presentation.fragments.map.list

import app.product.model2.StoreStockMarker

sealed class MarketingMessageModel {

    object Loading : MarketingMessageModel()
    object Error : MarketingMessageModel()

    data class Data(val stores: List<StoreStockMarker> = emptyList()) : MarketingMessageModel()
}
