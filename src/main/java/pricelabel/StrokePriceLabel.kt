/*
 * Renders a price as three text pieces in a row, spaced 2 dp apart, and can draw a 1 dp line
 * across the middle piece. The line is set up inside drawWithCache, so its coordinates are worked
 * out from the measured size and reused until that size changes, rather than on every draw.
 */
package pricelabel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.velvevex.mobile.model.local.product.PriceModel

@Composable
fun DrawStrokePrice(
    modifier: Modifier = Modifier,
    strokePricePrefix: String,
    strokePrice: String,
    strokePriceSuperscript: String,
    strokeOutType: PriceModel.StrokeOutType,
    textColor: Color,
    strokeColor: Color = Color.Black
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        modifier = modifier
    ) {

        PriceLabelText(
            text = strokePricePrefix,
            color = textColor
        )
        PriceLabelText(
            text = strokePrice,
            modifier = if (strokeOutType != PriceModel.StrokeOutType.NONE) Modifier.drawWithCache {
                val height = size.height
                // A diagonal stroke runs from the top right to the bottom left, any other crosses the middle.
                val startY = if (strokeOutType == PriceModel.StrokeOutType.DIAGONAL) 6f else height / 2
                // Example: on a 30 px tall label a diagonal stroke runs from (width, 6) to (0,
                // 24), while any other type draws a flat line at y 15; the 6 is in pixels, not dp.
                val endY = if (strokeOutType == PriceModel.StrokeOutType.DIAGONAL) height - 6 else height / 2
                onDrawWithContent {
                    // Drawing the text first puts the line on top of the digits instead of under
                    // them.
                    drawContent()
                    drawLine(
                        color = strokeColor,
                        start = Offset(size.width, startY),
                        end = Offset(0f, endY),
                        strokeWidth = 1.dp.toPx()
                    )
                }
            } else {
                // NONE gets a plain Modifier, so the price text is drawn without any line.
                Modifier
            },
            color = textColor,
        )
        PriceLabelText(
            text = strokePriceSuperscript,
            color = textColor,
        )
    }
}
