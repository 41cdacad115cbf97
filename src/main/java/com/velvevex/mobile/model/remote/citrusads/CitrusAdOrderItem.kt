/*
 * Gson model of one order line. When built in Kotlin, quantity defaults to 1 and the total after
 * discounts defaults to 0. The JSON field citrusUnitDiscount maps to citrusDiscountAmount.
 */
package com.velvevex.mobile.model.remote.citrusads

import com.google.gson.annotations.SerializedName

data class CitrusAdOrderItem(
    @SerializedName("regularUnitPrice") val regularUnitPrice: Float? = null,
    @SerializedName("citrusUnitDiscount") val citrusDiscountAmount: Int? = null,
    @SerializedName("gtin") val gtin: String? = null,
    @SerializedName("citrusAdId") val adId: String? = null,
    @SerializedName("quantity") val quantity: Int = 1,
    @SerializedName("substitutedFor") val substitutedFor: String? = null,
    @SerializedName("totalOrderItemPriceAfterDiscounts") val totalOrderItemPriceAfterDiscounts: Float? = 0f
)
