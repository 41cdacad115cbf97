/*
 * Draws a cart price label. A caption title of up to two lines sits centred above a row that holds
 * the integer and fractional price parts, and all three use the same price colour.
 */
package app.cart.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import hf.Colors
import typography.TypographyStyles
import product.detail.ShoppingCartPriceModel

@Composable
fun SimplePriceLabel(
    typography: TypographyStyles,
    model: ShoppingCartPriceModel
) {
    // The 64dp value is only a minimum width, so a short title or price still gets a 64dp column
    // while longer text can widen it.
    Column(
        modifier = Modifier.widthIn(min = 64.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = model.title,
            color = colorResource(Colors.priceText),
            maxLines = 2,
            style = typography.caption()
        )
        // The two price parts sit side by side with nothing placed between them, so any separator
        // must already be part of one of the model strings.
        Row {
            Text(
                text = model.priceInteger,
                color = colorResource(Colors.priceText),
                maxLines = 1,
                style = typography.bodyLarge()
            )
            Text(
                text = model.priceFractional,
                color = colorResource(Colors.priceText),
                maxLines = 1,
                style = typography.bodyLarge()
            )
        }
    }
}
