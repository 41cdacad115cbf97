/*
 * Serializable error with a type and a message; both default to empty strings, so either may be
 * absent when decoding.
 */
package com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.request.checkout

import kotlinx.serialization.Serializable

@Serializable
internal data class PayPalError(
    val type: String = "",
    val errorMessage: String = "",
)
