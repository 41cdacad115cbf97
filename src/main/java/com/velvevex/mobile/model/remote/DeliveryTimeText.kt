/*
 * Pairs delivery-time text with a colour string, both defaulting empty.
 */
package com.velvevex.mobile.model.remote

data class DeliveryTimeText(
        val value: String = "",
        val textColor: String = ""
)
