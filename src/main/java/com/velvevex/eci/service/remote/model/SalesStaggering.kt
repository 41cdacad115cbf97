/*
 * Describes one staggered sales tier, pairing preformatted price and deposit display strings with
 * numeric price and deposit values, all defaulting to zero or empty.
 */
package com.velvevex.eci.service.remote.model

data class SalesStaggering(
    val staggeringAmount: Int = 0,
    val displayPrice: String = "",
    val strokePricePrefix: String = "",
    val strokePrice: String = "",
    val pricePrefix: String = "",
    val packagingText: String = "",
    val priceText: String = "",
    val price: Float = 0f,
    val deposit: Float = 0f,
    val depositMultiplicator: Int = 0,
    val totalDeposit: Float = 0f,
    val depositDisplayText: String = ""
)
