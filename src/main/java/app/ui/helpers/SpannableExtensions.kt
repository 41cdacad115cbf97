/*
 * Replaces a URLSpan with a clickable span over the same range that passes the URL to a callback
 * and draws in the given colour.
 */
package app.ui.helpers

import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

fun SpannableStringBuilder.replaceUrlSpanWithClick(color: Int, span: URLSpan, onClick: (String) -> Unit) {
    // The range and flags must be read before removeSpan, because after it the span has none.
    val start = this.getSpanStart(span)
    val end = this.getSpanEnd(span)
    val flags = this.getSpanFlags(span)
    val clickable = object : ClickableSpan() {
        override fun onClick(view: View) {
            onClick(span.url)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = color
        }
    }
    this.removeSpan(span)
    this.setSpan(clickable, start, end, flags)
}
