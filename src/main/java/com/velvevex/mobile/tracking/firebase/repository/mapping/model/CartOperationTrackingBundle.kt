/*
 * Builds a Bundle of cart-operation tracking fields by pairing fixed keys with the given values
 * through putPairs.
 */
package com.velvevex.mobile.tracking.firebase.repository.mapping.model

import android.os.Bundle
import app.firebase.putPairs

class CartOperationTrackingBundle {
    fun create(
        cartId: String,
        responseCartId: String = "",
        numberOfCartItems: Int = -1,
        customerNumber: Int,
        isLoggedIn: Boolean,
        error: String = ""
    ): Bundle {
        // The item count and login flag are turned into strings, so an unset count shows as "-1",
        // while customerNumber is passed as an Int.
        return Bundle().putPairs(
            "cart_id" to cartId,
            "response_cart_id" to responseCartId,
            "customer_number" to customerNumber,
            "is_logged_in" to isLoggedIn.toString(),
            "response_number_of_cart_items" to numberOfCartItems.toString(),
            "error" to error
        )
    }
}
