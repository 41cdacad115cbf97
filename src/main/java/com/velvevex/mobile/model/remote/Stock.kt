/*
 * Holds stock figures and flags for one ERP number; every field has a default.
 */
package com.velvevex.mobile.model.remote

data class Stock(
    val erpNumber: String = "",
    val stockValue: Int = 0,
    val newStockWillBeAvailableSoon: Boolean = false,
    val stockValueIsLow: Boolean = false,
)
