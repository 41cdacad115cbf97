/*
 * Holds coupon text and links; as a data class, it compares all four fields for equality.
 */
package com.velvevex.eci.service.viewstatemodel.productoverview

data class CouponModel(
    val headline: String = "",
    val code: String = "",
    val contentPdfUrl: String = "",
    val targetUrl: String = ""
)
