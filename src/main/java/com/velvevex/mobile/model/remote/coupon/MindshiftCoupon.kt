/*
 * Pairs a required coupon code with optional checkbox and captcha values.
 */
package com.velvevex.mobile.model.remote.coupon

data class MindshiftCoupon(
        val couponCode: String,
        val couponCheckbox: Boolean? = null,
        val captchaResponse: String? = null
)
