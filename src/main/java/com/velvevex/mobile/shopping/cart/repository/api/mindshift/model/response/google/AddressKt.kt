@file:JvmName("AddressKt")

package com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.response.google

import com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.request.checkout.Address as CheckoutAddress

/**
 * address3 is kept only with a non-blank address2: ("A", "B") gives "A B", ("", "B") gives "".
 */
fun Address.toShopAddress(): CheckoutAddress {
    // Positional arguments; administrativeArea and sortingCode are not carried over.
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
