package label

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/**
 * A product's label line (availability, "new", ...) in the given style.
 */
@Composable
fun ProductLabel(modifier: Modifier, text: String, style: TextStyle) {
    Text(text = text, modifier = modifier, maxLines = 1, style = style)
}
