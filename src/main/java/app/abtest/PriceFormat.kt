/*
 * Immutable set of price display options, all defaulted; hideCurrency alone is private, yet it
 * still counts in the generated equals, hashCode and toString.
 */
package app.abtest

data class PriceFormat(
    private val hideCurrency: Boolean = false,
    val priceSeparatorDefault: String = "",
    val priceSeparatorDecimalZeros: String = "",
    val priceCharacterDecimalZero: String = "",
    val pricePrefixForCentOnlyPrice: String = "",
    val ignoreCents: Boolean = false,
    val currencyIcon: String = "",
    val currencyIconAlternative: String = "",
    val currencyLargeTextStyle: Boolean = false,
    val showPriceStar: Boolean = false,
    val showCurrencyOnLeftSide: Boolean = false
)
