/*
 * One delivery option; all-default fields give it a no-argument constructor.
 */
package com.velvevex.mobile.model.remote

data class ProductDeliveryServiceOption(
    val price: Float = 0F,
    val selected: Boolean = false,
    val text: String = "",
    val type: String = "",
    val active: Boolean = false
)
