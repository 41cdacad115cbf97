/*
 * Bundles the sales channel, checkout and order references and the cart into one request body, all
 * defaulting to empty.
 */
package com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.request.rmsa

class RmsaRequestData(
    val salesChannel: SalesChannel = SalesChannel(),
    val checkoutId: String = "",
    val orderNumber: String = "",
    val rmsCheckIdRef: String = "",
    val cart: Cart = Cart()
)
