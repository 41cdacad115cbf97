/*
 * Defines semibold overline styles whose line height is one fixed sp value shared by every size.
 */
package ui.theme

import androidx.compose.ui.text.TextStyle

import androidx.compose.ui.text.font.FontWeight

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

object OverlineTextStyles {
    private val size36: TextStyle = createStyle(
        fontSize = 36.sp,
    )

    val large: TextStyle = createStyle(
        fontSize = 28.sp,
    )

    val small: TextStyle = createStyle(
        fontSize = 20.sp,
    )

    /**
     * Like label styles, overline line height is a fixed size in sp and the weight is fixed.
     */
    private fun createStyle(
        fontSize: TextUnit,
    ): TextStyle {
        val fontFamily = TypographyDefaults.defaultTextStyle
        val fontWeight = FontWeight.SemiBold
        // Because the line height is in sp, it does not grow with the font size: 28 sp and 20 sp
        // text get the same line spacing.
        val lineHeight =TypographyLiterals.overlineLineHeight().sp

        return TextStyle(
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            lineHeight = lineHeight,
        )
    }

    /**
     * Stored once when the object is first loaded.
     */
    @JvmField
    val stable = TypographyLiterals.overlineStable()
}
