/*
 * Holds one price entry with its validity bounds, display strings and color themes. Every property
 * has a default, so the class can be built with no arguments.
 */
package com.velvevex.mobile.model.remote.product

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * WarehouseKeys and StoreIds map to explicit capitalized JSON names; the other properties use
 * default naming.
 */
data class LidlPlusPrice(
    @JsonProperty("WarehouseKeys") val warehouseKeys: List<Int> = emptyList(),
    @JsonProperty("StoreIds") val storeIds: List<Int> = emptyList(),
    val validFrom: String = "",
    val validTill: String = "",
    val pricePrefix: String = "",
    val price: Float = 0f,
    val displayPrice: String = "",
    val discountCondition: String = "",
    val basicPrice: String = "",
    val discountText: String = "",
    val priceTheme: PriceTheme = PriceTheme.WHITE_BACKGROUND_BLACK_FOREGROUND,
    val priceHighlightTheme: PriceHighlightTheme = PriceHighlightTheme.RED_BACKGROUND_WHITE_FOREGROUND
)
