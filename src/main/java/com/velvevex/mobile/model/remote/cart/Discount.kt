/*
 * Holds how a discount is displayed; every field defaults to zero, empty text or false, so omitted
 * values show nothing.
 */
package com.velvevex.mobile.model.remote.cart

data class Discount(
    val deletedPrice: Int = 0,
    val discountDisclaimerText: String = "",
    val discountHasStar: Boolean = false,
    val discountText: String = "",
    val fromRecommendedPrice: Boolean = false,
    val percentageDiscount: Int = 0,
    val showDiscount: Boolean = false,
    val showPercentage: Boolean = false
)
