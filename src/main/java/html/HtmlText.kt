/*
 * Renders an HTML string in a classic TextView inside Compose, with links drawn in the accent
 * colour and link taps sent to a callback.
 */
package html

import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.helpers.setHtmlText
import resources.ColorPalette

/**
 * Shows HTML text; a tapped link hands its URL to [onLinkClick].
 */
@Composable
fun HtmlText(modifier: Modifier = Modifier, html: String, onLinkClick: (String) -> Unit) {
    val linkColor = colorResource(id = ColorPalette.accent).toArgb()
    // The factory builds the TextView once; update sets the text again on recomposition, so a new
    // html string replaces the old one.
    AndroidView(
        modifier = modifier,
        factory = { context -> TextView(context) },
        update = { textView -> textView.setHtmlText(html, linkColor, onClick = onLinkClick) },
    )
}
