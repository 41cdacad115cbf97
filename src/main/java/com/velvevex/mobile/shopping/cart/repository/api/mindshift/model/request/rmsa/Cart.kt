/*
 * Holds a request's cart data and fills it from the synced cart model, converting each item with
 * toRmsaItem.
 */
package com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.request.rmsa

import com.velvevex.mobile.model.remote.cart.Cart as CartSyncModel

data class Cart(
    val cartId: String = "",
    val amount: Float = 0.0f,
    val shippingCostAmount: Float = 0.0f,
    val paymentCostAmount: Float = 0.0f,
    val lgcAmount: Float = 0.0f,
    val couponAmount: Float = 0.0f,
    val currency: String = "",
    val items: List<Item> = listOf()
)

/**
 * Coupon amount is before minus after coupon, so 50.0 and 45.0 give 5.0; currency is taken from
 * the first item, or is empty when there are none.
 */
fun CartSyncModel.toRmsaCart() = Cart(
    cartId = this.id,
    amount = this.totalCartValueWithoutPaymentFees,
    shippingCostAmount = this.shippingCostAdditional + this.standardShippingFeeAmount,
    paymentCostAmount = this.paymentFeeCalculated,
    couponAmount = this.cartAmountBeforeCoupon.minus(this.cartAmountAfterCoupon),
    currency = this.cartItems.firstOrNull()?.currency ?: "",
    items = this.cartItems.map { it.toRmsaItem() }
)
