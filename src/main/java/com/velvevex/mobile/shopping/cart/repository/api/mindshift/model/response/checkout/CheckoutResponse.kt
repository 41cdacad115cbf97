/*
 * Checkout response carrying a flow hint and a list of messages, both empty by default.
 */
package com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.response.checkout

data class CheckoutResponse(
    val flowHint: String = "",
    val messages: List<Message> = emptyList()
)
