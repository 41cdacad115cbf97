package pricelabel

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import ui.theme.BodyTextStyles
import ui.theme.LabelTextStyles

/** A line of a price label: the label's text style unless a style is given. */
@Composable
fun PriceLabelText(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = LabelTextStyles.largeBold,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
) {
    if (text.isNotEmpty()) {
        Text(text = text, modifier = modifier, style = style, color = color, textAlign = textAlign, maxLines = maxLines)
    }
}

/**
 * The price itself: prefix, the price, its superscript (cents or an asterisk) raised beside it, and
 * the currency on the side the country writes it.
 */
@Composable
fun PriceText(
    modifier: Modifier = Modifier,
    pricePrefix: String,
    priceText: String,
    priceSuperscript: String,
    currencySymbol: String,
    currencyLeftSide: Boolean,
    priceStyle: TextStyle = LabelTextStyles.largeBold,
    superScriptStyle: TextStyle = LabelTextStyles.smallBold,
    priceTextColor: Color = Color.Unspecified,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.Top) {
        PriceLabelText(text = pricePrefix, style = superScriptStyle, color = priceTextColor)
        val price = if (currencyLeftSide) "$currencySymbol $priceText" else "$priceText $currencySymbol"
        PriceLabelText(text = price.trim(), style = priceStyle, color = priceTextColor)
        PriceLabelText(
            text = priceSuperscript,
            style = superScriptStyle.copy(baselineShift = BaselineShift.Superscript),
            color = priceTextColor,
        )
    }
}

/** The base price line under a price box. */
@Composable
fun PriceInfoText(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = BodyTextStyles.regularLarge,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
) {
    PriceLabelText(modifier = modifier, text = text, style = style, textAlign = textAlign, maxLines = maxLines)
}
