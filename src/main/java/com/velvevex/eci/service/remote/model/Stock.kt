/*
 * Stock count and two availability flags for an erpNumber, all defaulting to empty, zero or false.
 */
package com.velvevex.eci.service.remote.model

data class Stock(
    val erpNumber: String = "",
    val stockValue: Int = 0,
    val newStockWillBeAvailableSoon: Boolean = false,
    val stockValueIsLow: Boolean = false
)
