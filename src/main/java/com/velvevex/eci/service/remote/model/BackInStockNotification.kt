/*
 * Back-in-stock notification record. Every field has a default (empty strings, false, 0L), so it
 * can be built without arguments.
 */
package com.velvevex.eci.service.remote.model

data class BackInStockNotification(
    val deviceToken: String = "",
    val countryCode: String = "",
    val pushDeviceType: String = "",
    val erpNumber: String = "",
    val imageUrl: String = "",
    val title: String = "",
    val subtitle: String = "",
    val targetUrl: String = "",
    val targetIsReachable: Boolean = false,
    val creationDate: Long = 0L
)
