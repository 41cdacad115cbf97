/*
 * Holds a check result, its id and allowed payment method codes, plus two code constants.
 */
package com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.response.rmsa

data class RmsaResponse(
    val result: String = "",
    val allowedPaymentMethods: List<String> = emptyList(),
    val rmsCheckId: String = "",
)

const val RMSA_GOOGLE_PAY = "9018"
const val RMSA_PAYPAL_DE_FR = "9003"
