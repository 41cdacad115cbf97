/*
 * Holds an expected delivery date and its weekday as plain strings.
 */
package com.velvevex.mobile.model.remote.expectedeliverydate

data class ExpectedDeliveryDate(
    val expectedDeliveryDate: String = "",
    val weekday: String = ""
)
