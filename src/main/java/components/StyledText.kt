package components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/** Text in one of the app's text styles. */
@Composable
fun StyledText(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle,
    maxLines: Int = Int.MAX_VALUE,
) {
    Text(text = text, modifier = modifier, style = style, maxLines = maxLines)
}

/** Text in one of the app's text styles, its arguments in the order modifier, text, style. */
@Composable
fun AppText(modifier: Modifier = Modifier, text: String, style: TextStyle) {
    StyledText(modifier = modifier, text = text, style = style)
}
