/*
 * Gson model of one order, holding its session, an optional customer id, the order date, the order
 * id and the line items.
 */
package com.velvevex.mobile.model.remote.citrusads

import com.google.gson.annotations.SerializedName

data class CitrusAdOrder(
    @SerializedName("session") val sessionId: String,
    @SerializedName("customerUniqueId") val customerId: String? = null,
    @SerializedName("orderDate") val orderDate: String,
    @SerializedName("orderId") val id: String,
    @SerializedName("orderItems") val orderItems: List<CitrusAdOrderItem>
)
