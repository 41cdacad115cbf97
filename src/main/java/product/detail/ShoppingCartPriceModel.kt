/*
 * Holds price display data; every field defaults to zero or an empty string.
 */
package product.detail

data class ShoppingCartPriceModel(
    val price: Float = 0F,
    val priceInteger : String = "",
    val priceFractional : String = "",
    val currencyCode : String = "",
    val starText: String= "",
    val title: String = "",
    val contentDescription : String= ""
)
