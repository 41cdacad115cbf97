/*
 * A coded discount amount; defaults give an empty-code zero promotion.
 */
package com.velvevex.mobile.model.remote.cart

data class DiscountItem(
    val code: String = "",
    val discount: Float = 0f,
    val discountType: DiscountType = DiscountType.PROMOTION
)
