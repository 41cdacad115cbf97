package app.ui.helpers

import H0.F_2
import H0.K_2
import S0.j_2

/**
 * Returns the height of the given number of lines of text measured with this style.
 */
fun K_2.measureLinesHeight(
    lines: Int,
    textMeasurer: F_2,
): Int {
    // Builds lines - 1 line breaks, so the text spans the requested number of lines. For example,
    // lines = 3 gives "\n\n".
    val lineBreaks: String = buildString {
        repeat((2..lines).count()) {
            append("\n")
        }
    }

    val style: K_2 = K_2.e(
        this, 0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null,
        j_2.h(j_2.b.a()), null, 0L, null, null, null, null, null, null, 16744447, null
    )
    val textLayoutResult = F_2.b(
        textMeasurer, lineBreaks, style, 0, false, 0, 0L,
        null, null, null, false, 1020, null
    )
    return V0.r_2.f(textLayoutResult.B())
}
