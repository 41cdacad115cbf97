/*
 * Shows an endorsement as one full-width row, with a leading icon followed by the message text.
 * Both are vertically centered and take the endorsement color from StringResources. The caller
 * supplies the typography, and the text uses its bodyLarge style.
 */
package app.cart.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import res.DrawableResources
import res.StringResources
import product.detail.ProductSection.EndorsementMessage
import typography.TypographyStyles

@Composable
fun ShoppingCartEndorsementMessage(
    model: EndorsementMessage,
    typography: TypographyStyles,
) {
    // The start padding is 10dp, against 16dp at the end, so the icon sits nearer the left edge
    // than the text does to the right edge.
    Row(
        Modifier.fillMaxWidth().padding(start = 10.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description, so only the text is announced. Its 8dp end padding
        // is the gap before the text.
        Icon(painterResource(DrawableResources.endorsementIcon), null, Modifier.padding(end = 8.dp),
            tint = colorResource(StringResources.endorsementMessage))
        Text(model.text, color = colorResource(StringResources.endorsementMessage), style = typography.bodyLarge())
    }
}
