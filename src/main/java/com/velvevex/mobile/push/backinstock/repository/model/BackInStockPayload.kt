/*
 * Back-in-stock request body: operation must be given, other fields default to empty or zero.
 */
package com.velvevex.mobile.push.backinstock.repository.model

data class BackInStockPayload(
    val contactId: String = "",
    val productId: String = "",
    val operation: BackInStockOperation,
    val locale: String = "",
    val timestamp: Int = 0
)
