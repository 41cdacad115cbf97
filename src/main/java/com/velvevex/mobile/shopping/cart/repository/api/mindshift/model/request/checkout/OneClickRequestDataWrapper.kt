/*
 * Serializable wrapper that nests OneClickRequestData under paymentDetails, defaulting to a new
 * OneClickRequestData when none is given.
 */
package com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.request.checkout

import kotlinx.serialization.Serializable

@Serializable
internal data class OneClickRequestDataWrapper(
    val paymentDetails: OneClickRequestData = OneClickRequestData()
)
