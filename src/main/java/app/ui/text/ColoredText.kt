package app.ui.text

import android.text.Spanned
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString

/**
 * The text for Compose: the parts the spanned text marks (bold, colored or linked words) in
 * spanColor, the rest in textColor.
 */
fun Spanned.coloredText(spanColor: Color, textColor: Color): AnnotatedString = buildAnnotatedString {
    val source = this@coloredText
    append(source.toString())
    addStyle(SpanStyle(color = textColor), 0, source.length)
    source.getSpans(0, source.length, Any::class.java).forEach { span ->
        val start = source.getSpanStart(span)
        val end = source.getSpanEnd(span)
        if (start in 0 until end) {
            addStyle(SpanStyle(color = spanColor), start, end)
        }
    }
}
