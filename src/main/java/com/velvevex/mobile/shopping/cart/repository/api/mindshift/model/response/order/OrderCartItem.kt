/*
 * Describes one ordered line item; price is a Float, while standardShippingCost is an Int.
 */
package com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.response.order

data class OrderCartItem(
    val price: Float = 0.0F,
    val productCode: String = "",
    val category: String = "",
    val quantity: Int = 0,
    val shortDescription: String = "",
    val standardShippingCost: Int = 0,
    val variantCode: String = ""
)
