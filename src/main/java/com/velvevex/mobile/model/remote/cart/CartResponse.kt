/*
 * Wraps a Cart with messages; success means the message list is empty, whatever the payload holds.
 */
package com.velvevex.mobile.model.remote.cart

import com.velvevex.mobile.model.remote.cart.error.Message

data class CartResponse(
    val messages: List<Message> = emptyList(),
    val payload: Cart = Cart()
) {
    val isSuccessful: Boolean
        get() = messages.isEmpty()
}
