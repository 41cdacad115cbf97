/*
 * Holds one back-in-stock notice; every field has a default, so it can be built empty.
 */
package com.velvevex.mobile.push.backinstock.repository.model

data class BackInStockNotification(
    val countryCode: String = "",
    val erpNumber: String = "",
    val imageUrl: String = "",
    val title: String = "",
    val subtitle: String = "",
    val creationDate: Long = 0L
)
