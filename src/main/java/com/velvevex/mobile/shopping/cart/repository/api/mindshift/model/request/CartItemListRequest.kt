/*
 * Request body that lists cart lines, optionally tied to a cart and customer.
 */
package com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.request

import com.fasterxml.jackson.annotation.JsonInclude

/**
 * Empty cartId or customerNumber strings are left out of the JSON.
 */
data class CartItemListRequest(
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    val cartId:String = "",

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    val customerNumber: String = "",

    val erpQuantityDTOs: List<CartItem> =  emptyList()
)
