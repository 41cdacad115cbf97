/*
 * Renders a cart message as full-width, clickable text. The message type sets its background, its
 * bottom border line and its text color. Tapping hands the same model back to onMessageClick.
 */
package app.cart.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.ui.helpers.dpToPx
import res.StringResources
import product.detail.ProductSection.Message
import product.detail.ProductSection.MessageType
import typography.TypographyStyles

@Composable
fun ShoppingCartMessage(
    typography: TypographyStyles,
    model: Message,
    onMessageClick: (Message) -> Unit,
) {
    // The when covers WARNING, SUCCESS and ERROR with no else branch. The border color is resolved
    // here and is reused as the text color. The background is kept as a resource id and resolved
    // when the modifier is built.
    val (borderColor, resourceId) = when (model.type) {
        MessageType.WARNING -> Pair(colorResource(StringResources.warningBorder), StringResources.warningBackground)
        MessageType.SUCCESS -> Pair(colorResource(StringResources.successBorder), StringResources.successBackground)
        MessageType.ERROR -> Pair(colorResource(StringResources.errorBorder), StringResources.errorBackground)
    }
    // This flag is written on the model during every composition of this message, not only the
    // first.
    model.visible = true
    Text(
        model.text,
        Modifier.fillMaxWidth().background(colorResource(resourceId))
            // bottom border line in the message's accent color
            .drawBehind {
                // A line's stroke is centered on its y coordinate, so moving it up half the width
                // keeps the whole border inside the bottom edge.
                val borderWidth = 1.dpToPx()
                val borderY = size.height - borderWidth / 2
                drawLine(
                    color = borderColor,
                    start = Offset(0f, borderY),
                    end = Offset(size.width, borderY),
                    strokeWidth = borderWidth.toFloat(),
                )
            }
            .padding(start = 32.dp, top = 16.dp, end = 32.dp, bottom = 16.dp)
            .clickable { onMessageClick(model) },
        borderColor,
        style = typography.bodyMedium(),
    )
}
