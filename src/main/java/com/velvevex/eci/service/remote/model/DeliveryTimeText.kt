/*
 * Delivery time text and its color, both defaulting to empty strings.
 */
package com.velvevex.eci.service.remote.model

data class DeliveryTimeText(
    val value: String = "",
    val textColor: String = ""
)
