/*
 * Shows HTML disclaimers as clickable Compose text. footnoteText turns each HTML string into plain
 * text after a marker, and copies every URLSpan into an underline style plus a string annotation
 * tagged URL_TAG at the same range. DisclaimerList looks that tag up at the tapped offset to pass
 * the URL on.
 */
package disclaimer

import android.text.style.URLSpan
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.core.text.HtmlCompat

/**
 * The annotations written in footnoteText and the lookup on tap share this tag, so both must use
 * the same value.
 */
private const val URL_TAG = "url"

/**
 * The footnotes under a product: each HTML disclaimer as text, the n-th one marked with the
 * footnote symbol n times; a tap on a link in it hands its URL to onUrlClicked.
 */
@Composable
fun DisclaimerList(
    modifier: Modifier = Modifier,
    disclaimer: List<String>,
    footnoteSymbol: String,
    onUrlClicked: (String) -> Unit,
) {
    Column(modifier = modifier) {
        disclaimer.forEachIndexed { index, html ->
            val text = footnoteText(footnoteSymbol.repeat(index + 1), html)
            // Only annotations that cover the tapped offset are returned, so a tap outside any
            // link finds none and does nothing.
            ClickableText(text = text) { offset ->
                text.getStringAnnotations(URL_TAG, offset, offset).firstOrNull()?.let { onUrlClicked(it.item) }
            }
        }
    }
}

private fun footnoteText(marker: String, html: String): AnnotatedString {
    val spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
    return buildAnnotatedString {
        append("$marker ")
        // Span offsets in spanned count from its own start, so start (marker length plus one
        // space) is added to each; with marker "**", start is 3 and a link at 0..4 becomes 3..7.
        val start = length
        append(spanned.toString())
        spanned.getSpans(0, spanned.length, URLSpan::class.java).forEach { span ->
            val spanStart = start + spanned.getSpanStart(span)
            val spanEnd = start + spanned.getSpanEnd(span)
            addStyle(SpanStyle(textDecoration = TextDecoration.Underline), spanStart, spanEnd)
            addStringAnnotation(URL_TAG, span.url, spanStart, spanEnd)
        }
    }
}
