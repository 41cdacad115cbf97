/*
 * Turns an HTML string into styled text on a TextView, optionally routing link taps to a callback.
 * setHtmlText parses the markup with fromHtml2, copies it into a mutable builder, swaps each link
 * span and binds the result. setHtmlTextOrHide adds a visibility rule on top, and
 * applyTextAppearance only forwards a style id.
 */
package app.ui.helpers

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.TextView

fun TextView.setHtmlText(
    text: String,
    linkColor: Int,
    trimText: Boolean = false,
    onClick: ((String) -> Unit)?,
) {
    val html: Spanned = text.fromHtml2()
    val stringToShow: CharSequence = html
    val spannableString: SpannableStringBuilder = SpannableStringBuilder(stringToShow)
    // Links are rewired only when a callback is given; without one the URLSpans stay as parsed and
    // no movement method is set.
    if (onClick != null) {
        val urlSpans: Array<URLSpan> = spannableString.getSpans(0, html.length, URLSpan::class.java)
        urlSpans.forEach { urlSpan ->
            spannableString.replaceUrlSpanWithClick(linkColor, urlSpan, onClick)
        }
        // LinkMovementMethod is what hands taps on clickable spans to their handlers; without it
        // the rewired links would not react.
        setMovementMethod(LinkMovementMethod.getInstance())
    }
    setText((if (trimText) spannableString.trim() else spannableString))
}

inline fun TextView.setHtmlTextOrHide(
    text: String,
    linkColor: Int,
    trimText: Boolean = false,
    noinline onClick: ((String) -> Unit)?,
) {
    // Null or empty text hides the view (GONE) and skips parsing; any other text is bound first
    // and the view is then made VISIBLE.
    if (text.isNullOrEmpty) {
        hide()
    } else {
        setHtmlText(text, linkColor, trimText, onClick)
        show()
    }
}

fun TextView.applyTextAppearance(styleId: Int) {
    setTextAppearance(styleId)
}
