/*
 * Draws a product price label in Jetpack Compose from a PriceModel. priceLabelPrimary is the
 * public entry point, and unless the model is hidden it calls drawPriceBoxes, which stacks an
 * optional discount line, the main price box with an optional struck-out price, and an optional
 * alternative price box with its own currency code. Below the boxes come the base price and an
 * optional disclaimer. Every color goes through safeColorResource, which turns a resource id from
 * the model's color scheme into a Color. The startAligned flag is passed down every level so
 * column alignment and text alignment stay consistent.
 */
package pricelabel

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velvevex.mobile.model.local.product.PriceModel
import resources.PriceColors
import components.StyledText
import ui.theme.BodyTextStyles

/**
 * Builds the overlapping price elements. The negative spacedBy values pull each child upward: the
 * discount line overlaps the box block by 8 dp, and the alternative box overlaps the main row by 4
 * dp. The caller's modifier is chained after the intrinsic height, so any padding it adds is
 * measured inside that height.
 */
@Composable
private fun drawPriceBoxes(
    modifier: Modifier = Modifier,
    priceModel: PriceModel,
    startAligned: Boolean = true,
) {
    // These are default resource ids. Each is used only when the matching id in the model's color
    // scheme is 0 or below.
    val priceBoxBackground = PriceColors.priceBoxBackground
    val priceBoxBorder = PriceColors.priceBoxBorder
    val priceText = PriceColors.priceText
    val strokePriceLine = PriceColors.strokePriceLine

    Column(
        modifier = Modifier.height(IntrinsicSize.Max).then(modifier),
        horizontalAlignment = if (startAligned) Alignment.Start else Alignment.End,
        verticalArrangement = Arrangement.spacedBy((-8).dp),
    ) {
        // Discount text above the price box
        if (!priceModel.discountTextSpanned.get().isNullOrEmpty()) {
            // This row is shown only when the spanned discount text is neither null nor empty. The
            // 4 dp spacer indents the discount from the edge of the box below.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Absolute.Left,
            ) {
                Spacer(Modifier.width(4.dp))
                Discount(
                    modifier = Modifier.fillMaxWidth().padding(bottom = 5.dp),
                    discountPhrase = priceModel.discountCondition,
                    discountText = priceModel.discountTextSpanned,
                    colorScheme = priceModel.colorScheme,
                )
            }
        }

        // Price box(es)
        Column(
            verticalArrangement = Arrangement.spacedBy((-4).dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The main box takes all row width left over after the trailing spacer, through
                // weight(1f). Each color falls back on its own, so a scheme that sets only a
                // border id still gets the default background.
                Column(
                    verticalArrangement = Arrangement.spacedBy((-2).dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .weight(1f)
                        .background(color = safeColorResource(priceModel.colorScheme.priceBoxBackgroundColorResource, priceBoxBackground))
                        .border(width = 1.dp, color = safeColorResource(priceModel.colorScheme.priceBoxBorderColorResource, priceBoxBorder))
                        .padding(start = 4.dp, top = 2.dp, end = 4.dp, bottom = 2.dp),
                ) {
                    // Only show stroke price if it is available
                    if (priceModel.strokePrice.isNotEmpty()) {
                        // An empty strokePrice skips the struck-out line, so a price without one
                        // shows a single line in the box.
                        DrawStrokePrice(
                            strokePricePrefix = priceModel.strokePricePrefix,
                            strokePrice = priceModel.strokePrice,
                            strokePriceSuperscript = priceModel.strokePriceSuperscript,
                            strokeOutType = priceModel.strokeOutType,
                            textColor = safeColorResource(priceModel.colorScheme.priceTextColorResource, priceText),
                            strokeColor = safeColorResource(priceModel.colorScheme.strokePriceLineColorResource, strokePriceLine),
                        )
                    }
                    // The combined price uses the model's regular price and currency styles. Its
                    // text color uses the same fallback as the stroke price text.
                    PriceText(
                        pricePrefix = priceModel.pricePrefix,
                        priceText = priceModel.priceCombined,
                        priceSuperscript = priceModel.priceSuperscript,
                        currencySymbol = priceModel.currencyCode,
                        currencyLeftSide = priceModel.currencyOnLeftSide,
                        priceStyle = priceModel.regularPriceStyle,
                        superScriptStyle = priceModel.regularCurrencyStyle,
                        priceTextColor = safeColorResource(priceModel.colorScheme.priceTextColorResource, priceText),
                    )
                }

                // Gap after the price box when the price is discounted or has an alternative price
                val spacerWidth = remember(priceModel) { if (!priceModel.isDiscounted && !priceModel.hasAlternativePrice) 0.dp else 4.dp }
                // The width is remembered per priceModel value. A model with isDiscounted false
                // and hasAlternativePrice false gives 0 dp, so the box spans the whole row. Either
                // flag being true gives 4 dp.
                Spacer(modifier = Modifier.height(1.dp).width(spacerWidth))
            }

            // Alternative price box
            if (priceModel.hasAlternativePrice) {
                // This box reuses the main prefix, superscript and currency side, but swaps in the
                // alternative amount and currency code. Unlike the main price, it is called
                // without the style arguments.
                PriceText(
                    modifier = Modifier
                        .background(color = safeColorResource(priceBoxBackground))
                        .border(width = 1.dp, color = safeColorResource(priceModel.colorScheme.priceBoxBorderColorResource, priceBoxBorder))
                        .padding(all = 4.dp),
                    pricePrefix = priceModel.pricePrefix,
                    priceText = priceModel.priceCombinedAlternative,
                    priceSuperscript = priceModel.priceSuperscript,
                    currencySymbol = priceModel.currencyCodeAlternative,
                    currencyLeftSide = priceModel.currencyOnLeftSide,
                    priceTextColor = safeColorResource(priceModel.colorScheme.priceAlternativeTextColorResource, priceText),
                )
            }
        }
    }
}

/**
 * The IntrinsicSize.Max width makes this column as wide as its widest child. Because of that,
 * fillMaxWidth inside the price boxes fills the label's own width rather than the whole parent.
 */
@Composable
fun priceLabelPrimary(modifier: Modifier = Modifier, priceModel: PriceModel, startAligned: Boolean = true, hideDisclaimer: Boolean = false) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = if (startAligned) Alignment.Start else Alignment.End,
        modifier = Modifier.width(IntrinsicSize.Max).then(modifier),
    ) {
        // hide suppresses only the price boxes. The base price and disclaimer below are still
        // drawn.
        if (!priceModel.hide) {
            // A non-empty discount condition puts padding around the price boxes
            if (priceModel.discountCondition.isNotEmpty()) {
                // This padding is 4 dp at the start and 8 dp at the end. It is applied only when a
                // discount condition exists; otherwise the boxes get no padding.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = if (startAligned) Alignment.Start else Alignment.End,
                ) {
                    drawPriceBoxes(
                        modifier = Modifier.padding(start = 4.dp, top = 2.dp, end = 8.dp, bottom = 2.dp),
                        priceModel = priceModel,
                        startAligned = startAligned,
                    )
                }
            } else {
                drawPriceBoxes(
                    modifier = Modifier,
                    priceModel = priceModel,
                    startAligned = startAligned,
                )
            }
        }

        // The base price is drawn in every case and is limited to two lines. Its text alignment
        // follows startAligned.
        PriceInfoText(
            modifier = Modifier.padding(top = 5.dp),
            text = priceModel.basePrice,
            style = BodyTextStyles.regularLarge,
            textAlign = if (startAligned) TextAlign.Start else TextAlign.End,
            maxLines = 2,
        )

        // The disclaimer needs both non-empty text and hideDisclaimer false. A caller passing
        // hideDisclaimer = true suppresses it even when the model has text.
        if (priceModel.disclaimerText.isNotEmpty() && !hideDisclaimer) {
            StyledText(
                modifier = Modifier.padding(top = 4.dp),
                text = priceModel.disclaimerText,
                style = BodyTextStyles.regularLarge.copy(
                    textAlign = if (startAligned) TextAlign.Start else TextAlign.End,
                ),
            )
        }
    }
}

/*
* Resolves a color resource, falling back to the default resource when the given id is not set (0 or below).
*/
@Composable
fun safeColorResource(colorResource: Int, defaultColorResource: Int = PriceColors.priceBoxBackground): Color {
    // The context is read during composition so the color resolves against the current theme.
    val context = LocalContext.current
    // For example, colorResource = 0 with no second argument resolves
    // PriceColors.priceBoxBackground. A positive id is passed to getColor unchanged. Only the one
    // chosen id is looked up.
    return Color(
        context.resources.getColor(
            if (colorResource <= 0) defaultColorResource else colorResource,
            context.theme,
        ),
    )
}
