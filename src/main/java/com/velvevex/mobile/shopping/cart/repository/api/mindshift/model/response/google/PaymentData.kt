/*
 * Holds a payment response whose fields all have defaults, and turns it into a checkout request.
 * The conversion reads the buyer email, the shipping address, the payment token and the card
 * network from this response.
 */
package com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.response.google

import com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.request.checkout.OneClickRequestData

data class PaymentData(
    val apiVersion: Long = 0,
    val apiVersionMinor: Long = 0,
    val email: String = "",
    val paymentMethodData: PaymentMethodData = PaymentMethodData(),
    val shippingAddress: Address = Address()
)

/**
 * paymentMode is passed through unchanged; every other request field is read from this response.
 */
fun PaymentData.toOneClickRequestData(paymentMode: String): OneClickRequestData {

    val buyerEmail = this.email
    val shippingAddress = this.shippingAddress.toShopAddress()
    /**
     * Both addresses are built from shippingAddress, because this response carries no separate
     * billing address field.
     */
    val billingAddress = this.shippingAddress.toShopAddress()

    val paymentToken = this.paymentMethodData.tokenizationData.token
    val cardNetwork = this.paymentMethodData.info.cardNetwork

    return OneClickRequestData(
        cardNetwork = cardNetwork,
        emailAddress = buyerEmail,
        shippingAddress = billingAddress,
        paymentMode = paymentMode,
        invoiceAddress = shippingAddress,
        token = paymentToken,
    )
}
