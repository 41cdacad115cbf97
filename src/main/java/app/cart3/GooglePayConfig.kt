/*
 * Holds Google Pay settings: accepted auth methods and card networks, merchant, country, currency
 * and gateway identifiers, and flags for required billing, shipping or existing payment method.
 */
package app.cart3

data class GooglePayConfig(
    val allowedAuthMethods: Array<String> = arrayOf(),
    val allowedCardNetworks: Array<String> = arrayOf(),
    val merchantId: String = "",
    val merchantName: String = "",
    val countryCode: String = "",
    val currencyCode: String = "",
    val gateway: String = "",
    val gatewayMerchantId: String = "",
    val billingAddressRequired: Boolean = false,
    val shippingAddressRequired: Boolean = false,
    val existingPaymentMethodRequired: Boolean = false
)
