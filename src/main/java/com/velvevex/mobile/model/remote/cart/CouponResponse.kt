/*
 * Carries a coupon request's result: any server messages plus the resulting cart, both defaulting
 * to empty.
 */
package com.velvevex.mobile.model.remote.cart

import com.velvevex.mobile.model.remote.cart.error.Message

data class CouponResponse(
    val messages: List<Message> = emptyList(),
    val payload: Cart = Cart()
) {
    /**
     * Success means no messages at all, so any message counts as failure.
     */
    fun isSuccessful(): Boolean {
        return messages.isEmpty()
    }
}
