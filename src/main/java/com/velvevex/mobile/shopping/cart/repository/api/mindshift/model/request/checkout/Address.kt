/*
 * Checkout name and postal address, serializable with kotlinx.serialization.
 */
package com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.request.checkout

import kotlinx.serialization.Serializable

/**
 * All fields default to empty strings, so decoding input that lacks any of them still succeeds.
 */
@Serializable
data class Address (
    val addressLine1: String = "",
    val addressLine2: String = "",
    val city: String = "",
    val countryCode: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val postalCode: String = "",
    val salutation: String = ""
)
