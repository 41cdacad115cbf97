/*
 * One cart line in a Jackson-serialized cart request.
 */
package com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.request

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only erpNumber must be given; a null customerNumber is omitted from the JSON, and quantity
 * defaults to 1.
 */
data class CartItem(
    val erpNumber: String,
    val quantity: Int = 1,
    val clientUnitPriceUsed: Double = 0.00,
    @JsonInclude(JsonInclude.Include.NON_NULL) @JsonProperty(required = false)
    val customerNumber: Int? = null,
    val additionalServices: List<String> = emptyList()
)
