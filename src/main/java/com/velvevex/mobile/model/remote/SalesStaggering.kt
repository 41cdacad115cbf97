/*
 * Holds the numeric prices and deposits of one sales staggering alongside string display fields;
 * numbers default to zero and every text to an empty string.
 */
package com.velvevex.mobile.model.remote

data class SalesStaggering(
    val staggeringAmount: Int = 0,
    val displayPrice: String = "",
    val strokePricePrefix: String = "",
    val strokePrice: String = "",
    val pricePrefix: String = "",
    val packagingText: String = "",
    val priceText: String = "",
    val price: Float = 0F,
    val deposit: Float = 0F,
    val depositMultiplicator: Int = 0,
    val totalDeposit: Float = 0F,
    val depositDisplayText: String = ""
)
