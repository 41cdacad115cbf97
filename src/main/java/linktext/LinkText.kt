package linktext

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.fromHtml

/**
 * HTML text whose links are tappable: a tap on a link hands its URL to onLinkClick.
 */
@Composable
fun LinkText(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle,
    onLinkClick: (String?) -> Unit
) {
    val annotatedText = remember(text, onLinkClick) {
        AnnotatedString.fromHtml(text, linkInteractionListener = { link -> onLinkClick((link as? LinkAnnotation.Url)?.url) })
    }
    BasicText(text = annotatedText, modifier = modifier, style = style)
}
