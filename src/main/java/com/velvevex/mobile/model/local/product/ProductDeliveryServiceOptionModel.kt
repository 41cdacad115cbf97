/*
 * Holds one option's price, display strings and flags, each defaulted, so any argument can be
 * omitted.
 */
package com.velvevex.mobile.model.local.product

/**
 * Only selected is mutable, and generated equality includes it, so toggling it changes
 * comparisons.
 */
data class ProductDeliveryServiceOptionModel(
    val price: Float = 0.0f,
    var selected: Boolean = false,
    val displayPrice: String = "",
    val currencyIcon: String = "",
    val text: String = "",
    val type: String = "",
    val infoText: String = "",
    val active: Boolean = false
)
