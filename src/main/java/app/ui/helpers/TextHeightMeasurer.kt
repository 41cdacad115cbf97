package app.ui.helpers

import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

/**
 * Returns the height of the given number of lines of text measured with this style.
 */
fun TextStyle.measureLinesHeight(
    lines: Int,
    textMeasurer: TextMeasurer,
): Int {
    // Builds lines - 1 line breaks, so the text spans the requested number of lines. For example,
    // lines = 3 gives "\n\n".
    val lineBreaks: String = buildString {
        repeat((2..lines).count()) {
            append("\n")
        }
    }

    val style: TextStyle = this.copy(textAlign = TextAlign.Center)
    val textLayoutResult = textMeasurer.measure(lineBreaks, style)
    return textLayoutResult.size.height
}
