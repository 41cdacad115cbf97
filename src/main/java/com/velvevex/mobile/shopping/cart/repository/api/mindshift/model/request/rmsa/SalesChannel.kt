/*
 * Carries the shop country code and sales channel ID, both empty by default.
 */
package com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.request.rmsa

data class SalesChannel(
    val shopCountryCode: String = "",
    val salesChannelId: String = ""
)
