/*
 * Carries the payer, card and address details for a one-click checkout request, serialized with
 * kotlinx.serialization.
 */
package com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.request.checkout

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so an instance can be built or decoded with any field absent.
 */
@Serializable
data class OneClickRequestData(
    val cardNetwork: String = "",
    val dateOfBirth: String = "",
    val emailAddress: String = "",

    val invoiceAddress: Address = Address(),
    val paymentMode: String = "",
    val phone: String = "",
    val shippingAddress: Address = Address(),
    val token: String = ""
)
