/*
 * Groups the card info, tokenization data, description and type of one payment method, each with a
 * default value.
 */
package com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.response.google

data class PaymentMethodData(
    val description: String = "",
    val info: Info = Info(),
    val tokenizationData: TokenizationData = TokenizationData(),
    val type: String = ""
)
