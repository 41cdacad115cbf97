/*
 * Groups assurance flags, a billing Address, card details and card network, all empty or false by
 * default.
 */
package com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.response.google

data class Info(
    val assuranceDetails: AssuranceDetails = AssuranceDetails(),
    val billingAddress: Address = Address(),
    val cardDetails: String = "",
    val cardNetwork: String = ""
)
