/*
 * Holds the payment token and its type, both empty by default.
 */
package com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.response.google

data class TokenizationData(
    val token: String = "",
    val type: String = ""
)
