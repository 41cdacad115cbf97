/*
 * Carries an HTML message, its target link, colors, a validity window held as Long values, and
 * countdown styling that is off by default.
 */
package com.velvevex.mobile.model.remote.product

data class MarketingMessage(
    val htmlContent: String = "",
    val targetUrl: String = "",
    val backgroundColor: String = "",
    val validFromDate: Long = 0,
    val validTillDate: Long = 0,
    val countdownBackgroundColor: String = "",
    val countdownTextColor: String = "",
    val countdownEnabled: Boolean = false
)
