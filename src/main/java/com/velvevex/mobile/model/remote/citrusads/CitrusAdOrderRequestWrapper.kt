/*
 * Gson request body that wraps the order list under the key orders.
 */
package com.velvevex.mobile.model.remote.citrusads

import com.google.gson.annotations.SerializedName

data class CitrusAdOrderRequestWrapper(
    @SerializedName("orders") val orders: List<CitrusAdOrder>
)
