/*
 * Response carrying the cart both as given and as validated, plus error detail, basket URL and
 * token; its status is a string code, matched against the string constants declared below.
 */
package com.velvevex.eci.service.remote.model.hybris

data class EciMobileResponse(
    val shoppingCart: List<EciMobileCartEntry> = emptyList(),
    val validatedShoppingCart: List<EciMobileCartEntry> = emptyList(),
    val errorDetail: String = "",
    val status: String = "",
    val basketUrl: String = "",
    val token: String = ""
)

const val STATUS_OK = "0"

const val STATUS_ERROR_EXCEPTION = "2"

const val STATUS_ERROR_CART_MODIFIED = "3"

const val STATUS_ERROR_PRODUCT_NOT_ONLINE = "4"

const val STATUS_ERROR_QUANTITY_UPDATED = "5"

const val STATUS_ERROR_PRICE_UPDATED = "6"

const val STATUS_ERROR_INVALID_SALES_CHANNEL = "7"
