/*
 * Holds price text split into integer and fractional parts for regular and alternative prices,
 * each on a primary and a secondary label.
 */
package pricing

internal data class PriceIntegerFractionalSet(
    val priceIntegerRegularPrimaryLabel: String,
    val priceFractionalRegularPrimaryLabel: String,
    val priceIntegerAlternativePrimaryLabel: String,
    val priceFractionalAlternativePrimaryLabel: String,
    val priceIntegerRegularSecondaryLabel: String,
    val priceFractionalRegularSecondaryLabel: String,
    val priceIntegerAlternativeSecondaryLabel: String,
    val priceFractionalAlternativeSecondaryLabel: String,
)
