/*
 * Response-side address whose fields all default to empty, with a conversion into the checkout
 * request Address type that fills that type's constructor by position.
 */
package com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.response.google

import com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.request.checkout.Address as CheckoutAddress

data class Address(
    val address1: String = "",
    val address2: String = "",
    val address3: String = "",
    val administrativeArea: String = "",
    val countryCode: String = "",
    val locality: String = "",
    val name: String = "",
    val postalCode: String = "",
    val sortingCode: String = ""
)

fun Address.toShopAddress(): CheckoutAddress {
    /**
     * address3 is kept only when address2 is non-blank, so "Apt 4" and "" give "Apt 4 ".
     * administrativeArea and sortingCode are never passed on.
     */
    return CheckoutAddress(
        address1,
        if (address2.isNotBlank()) "$address2 $address3" else "",
        locality,
        countryCode,
        "",
        name,
        postalCode,
        ""
    )
}
