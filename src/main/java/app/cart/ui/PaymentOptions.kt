/*
 * Lays out payment options as small white tiles with rounded corners, wrapped across centered rows
 * on a tinted background. PaymentOptions walks the list in order and chooses each tile's content
 * by its type. IconPaymentOption draws a drawable in its own colors, and TextPaymentOption draws a
 * label. Any other type leaves an empty tile.
 */
package app.cart.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.velvevex.mobile.model.local.PaymentOption
import com.velvevex.mobile.model.local.PaymentOptionType
import res.StringResources
import ui.theme.BodyTextStyles

/**
 * The Surface fixes icon tiles at 32dp square, so the 8dp side padding here leaves the icon at
 * most 16dp wide and 32dp tall. The Unspecified tint keeps the drawable's own colors.
 */
@Composable
private fun IconPaymentOption(iconResourceId: Int) {
    Box(Modifier.padding(horizontal = 8.dp), contentAlignment = Alignment.Center) {
        Icon(painterResource(iconResourceId), null, tint = Color.Unspecified)
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PaymentOptions(modifier: Modifier = Modifier, paymentOptions: List<PaymentOption>) {
    // There is no bottom padding on the container because every tile adds 8dp below itself. That
    // 8dp also acts as the gap between wrapped rows and the space under the last row.
    FlowRow(
        modifier.background(colorResource(StringResources.paymentOptionsBackground)).padding(start = 8.dp, top = 8.dp, end = 8.dp),
        Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        Arrangement.Center,
    ) {
        for (option in paymentOptions) {
            // Padding comes before size, so each tile is 32dp of content plus 8dp below it, 40dp
            // tall in all. Text tiles are at least 32dp and grow to fit their label.
            Surface(
                shape = RoundedCornerShape(2.dp),
                modifier = Modifier.align(Alignment.CenterVertically).padding(bottom = 8.dp)
                    .then(if (option.type == PaymentOptionType.TEXT) Modifier.sizeIn(minWidth = 32.dp, minHeight = 32.dp) else Modifier.size(32.dp)),
                color = Color.White,
            ) {
                // An option of another type still gets the fixed 32dp size, so it shows as a blank
                // white square.
                when (option.type) {
                    PaymentOptionType.ICON -> IconPaymentOption(option.iconResourceId)
                    PaymentOptionType.TEXT -> TextPaymentOption(option.text)
                    else -> Unit
                }
            }
        }
    }
}

/**
 * Inside the tile's minimum size of 32dp, the 8dp padding on each side lets a label widen or
 * heighten its tile to the text size plus 16dp.
 */
@Composable
private fun TextPaymentOption(text: String) {
    Box(Modifier.padding(8.dp), contentAlignment = Alignment.Center) {
        Text(text, color = colorResource(StringResources.paymentOptionText), style = BodyTextStyles.regularLarge)
    }
}
