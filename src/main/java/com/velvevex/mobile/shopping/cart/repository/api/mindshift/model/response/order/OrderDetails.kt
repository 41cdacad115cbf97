/*
 * Summarises one order with its totals, tax, shipping costs, coupon and line items; every field
 * defaults to zero, empty or an empty list.
 */
package com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.response.order

data class OrderDetails(
    val id: String = "",
    val netTotal: Float = 0.0f,
    val grossTotal: Float = 0.0f,
    val tax: Float = 0.0f,
    val shippingCosts: Float = 0.0f,
    val couponCode: String = "",
    val couponValue: Float = 0.0f,
    val cartItems: List<OrderCartItem> = listOf()
)
