/*
 * Holds one cart's amounts, line items, discount items, coupon and promotion state, shipping
 * costs, tax and payment details as read-only values, with coupon-related amounts and shipping
 * costs kept in before-coupon and after-coupon pairs.
 */
package com.velvevex.mobile.model.remote.cart

/**
 * Every property has a default, so a no-argument Cart() yields zero amounts, false flags and empty
 * lists and strings; CartResponse uses this as its payload default.
 */
data class Cart(
    val cartAmountAfterCoupon: Float = 0F,
    val cartAmountBeforeCoupon: Float = 0F,
    val cartItems: List<Item> = emptyList(),
    val couponCode: String = "",
    val couponApplied: Boolean = false,
    val couponValidationIds: List<String> = emptyList(),
    val customerNumber: Long = 0L,
    val differentDeliveryDates: Boolean = false,
    val discountItems: List<DiscountItem> = emptyList(),
    val id: String = "",
    val lastModifiedTimestamp: String = "",
    val notAllowedPaymentMethods: List<String> = emptyList(),
    val paid: Boolean = false,
    val paymentFeeCalculated: Float = 0F,
    val promotionApplied: Boolean = false,
    val promotionValidationIds: List<String> = emptyList(),
    val shippingCostAdditional: Float = 0F,
    val shippingCostStandardAfterCoupon: Float = 0F,
    val shippingCostStandardBeforeCoupon: Float = 0F,
    val shippingCostStandardCouponDiscount: Float = 0F,
    val standardShippingFeeAmount: Float = 0F,
    val subTotalCartValue: Float = 0F,
    val tax: Float = 0F,
    val totalCartValueWithoutPaymentFees: Float = 0F
)
