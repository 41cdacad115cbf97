/*
 * Pairs a payment option type with its display text and an icon resource id.
 */
package com.velvevex.mobile.model.local

data class PaymentOption(
    val type: PaymentOptionType,
    val text: String = "",
    val iconResourceId: Int = 0
)
