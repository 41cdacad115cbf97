/*
 * Holds transaction values where only transactionId is required, and deposit defaults to the
 * string "0", not a number.
 */
package com.velvevex.mobile.tracking.firebase.repository.mapping.model

data class ECommerceParams(
    val transactionId: String,
    val affiliation: String = "",
    val revenue: Double = 0.0,
    val tax: Double = 0.0,
    val shipping: Double = 0.0,
    val coupon: String = "",
    val deposit: String = "0"
)
