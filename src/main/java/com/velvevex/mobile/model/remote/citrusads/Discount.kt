package com.velvevex.mobile.model.remote.citrusads

import androidx.annotation.Keep

@Keep
class Discount {
    /**
     * The discount.
     */
    var amount: Int = 0

    /**
     * The maximum per customer.
     */
    var maxPerCustomer : Int = 0

    /**
     * The minimum price.
     */
    var minPrice : Int = 0
}
