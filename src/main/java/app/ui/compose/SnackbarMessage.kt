/*
 * Draws a snackbar as an elevated, rounded card holding a coloured accent bar, an optional tinted
 * icon and the message text. The background, accent colour and icon all come from resource ids in
 * the model. One accent colour is shared by the bar, the icon and the text. The row is capped at
 * 64dp tall.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.message2.SnackbarMessageModel
import ui.theme.ButtonTextStyles

/**
 * Snackbar message composable.
 *
 * @param model - The data model for the snackbar
 */
@Composable
fun SnackbarMessage(model: SnackbarMessageModel) {
    Surface(
        shape = RoundedCornerShape(4.dp),
        color = colorResource(model.backgroundResId),
        elevation = 8.dp
    ) {
        // IntrinsicSize.Max lets the spacer's fillMaxHeight match the tallest child, while
        // heightIn keeps the whole row at most 64dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max)
                .heightIn(max = 64.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A narrow 4dp bar along the leading edge, drawn in the accent colour.
            Spacer(
                Modifier
                    .width(4.dp)
                    .fillMaxHeight()
                    .background(colorResource(model.colorResId))
            )
            // A non-positive id means no icon, so the image is skipped and the text starts 16dp
            // after the bar.
            if (model.iconResId > 0) {
                val icon: Painter = painterResource(id = model.iconResId)
                // The icon is decorative, so it has no content description; the tint overrides the
                // drawable's own colours.
                Image(
                    painter = icon,
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .width(24.dp),
                    colorFilter = ColorFilter.tint(color = colorResource(model.colorResId)),
                    contentDescription = null
                )
            }
            // Takes the width left over after the bar and the optional icon.
            Text(
                text = model.message,
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 8.dp,
                        end = 8.dp,
                        bottom = 8.dp
                    ),
                color = colorResource(model.colorResId),
                style = ButtonTextStyles.primaryRegular
            )
        }
    }
}
