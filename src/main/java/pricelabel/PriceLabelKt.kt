package pricelabel

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.databinding.ObservableField
import com.velvevex.mobile.model.local.product.PriceModel
import design.PriceColors
import ui.theme.LabelTextStyles
import utils.toSpanned

/**
 * Sample data for the label. Both discount fields carry the same spanned text. The inactive scheme
 * names only two colors, so every other color in it comes from the constructor's defaults.
 */
@Suppress("DEPRECATION")
private val previewModel = PriceModel(
    displayPriceValue = 3911.66f,
    displayPriceIntegralPart = "1899",
    displayPriceDecimalPart = "99",
    displayPriceIntegralAndDecimalString = "1899.99",
    displayPriceShortString = "3911,66",
    displayStrikePriceString = "1999.99",
    displayPostPricePrefix = "ab",
    disploayPricePrefix = "ab",
    displayPostPriceSuffix = "je 444-ml-Set 1 l = 13.50 zzgl. Pfand 0.25 inkl. MwSt.",
    displayPriceSuffix = "je 444-ml-Set 1 l = 13.50 zzgl. Pfand 0.25 inkl. MwSt.",
    displayPostPriceDescriptor = "before",
    displayPriceDescriptor = "before",
    displayStrikePriceDecimalPart = "2099.99",
    displayStrikePriceIntegralAndDecimalString = "2099.99",
    displayPostPriceAstrixSuffix = "*",
    displayPriceAstrixSuffix = "*",
    currency = "\u20ac",
    currencyShort = "DM",
    loyaltyProgramFormattedFullPrice = "Con Example Club",
    discountText = ObservableField(toSpanned("20% on everything except pet food")),
    priceDiscountText = ObservableField(toSpanned("20% on everything except pet food")),
    priceModelColorSchemeActive = PriceModel.PriceModelColorScheme(
        primaryForegroundColorResource = PriceColors.foreground,
        primaryBackgroundColorResource = PriceColors.background,
        secondaryForegroundColorResource = PriceColors.secondaryForeground,
        strikeLinePriceForegroundColorResource = PriceColors.foreground,
        strikeLinePriceBackgroundColorResource = PriceColors.background,
        brandedWorldForegroundColorResource = PriceColors.foreground,
        brandedWorldBackgroundColorResource = PriceColors.background,
        disclaimerForegroundColorResource = PriceColors.disclaimer,
        disclaimerBackgroundColorResource = PriceColors.disclaimer,
    ),
    priceModelColorSchemeInactive = PriceModel.PriceModelColorScheme(
        brandedWorldBackgroundColorResource = PriceColors.background,
        disclaimerForegroundColorResource = PriceColors.disclaimer,
    ),
    labelTextStyleBold = LabelTextStyles.bold(),
    labelTextStyleBoldAccent = LabelTextStyles.boldAccent(),
    displayPricesPerUnitIndicatorString = "*",
    unitIndicatorString = "*",
    regularPriceDescriptor = "Test disclaimer",
    isRegularPriceDescriptorIncludedAsPartOfOfferComponent = false,
    formattedFullPrice = "Price without Example Club",
)

/**
 * Forwards to priceLabelPrimary. The alignment is reduced to a single left-or-right flag on the
 * way.
 */
@Suppress("MagicNumber")
@Composable
fun PriceLabel(
    modifier: Modifier = Modifier,
    priceModel: PriceModel,
    withStrike: Boolean = true,
    isCompact: Boolean = false,
    position: PriceAlignment = PriceAlignment.PRIMARY_RIGHT_SECONDARY_LEFT,
) {
    // Only PriceAlignment.LEFT yields false here. PRIMARY_RIGHT_SECONDARY_LEFT and every other
    // value pass isRightSide = true, so they render the same through this call.
    priceLabelPrimary(
        modifier = modifier,
        priceModel = priceModel,
        isRightSide = position != PriceAlignment.LEFT,
        isCompact = isCompact,
    )
}
