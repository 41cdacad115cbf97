/*
 * Defines bold headline styles that differ only in font size. They share a line height in em from
 * TypographyLiterals, and every style is built as the object initializes.
 */
package ui.theme

import androidx.compose.ui.text.TextStyle

import androidx.compose.ui.text.font.FontWeight

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

object HeadlineTextStyles {

    private val style34: TextStyle = createStyle(
        fontSize = 34.sp,
    )

    val size34: TextStyle = createStyle(
        fontSize = 32.sp,
    )

    private val style30: TextStyle = createStyle(
        fontSize = 30.sp,
    )

    private val style28: TextStyle = createStyle(
        fontSize = 28.sp,
    )

    val size28: TextStyle = createStyle(
        fontSize = 26.sp,
    )

    val size24: TextStyle = createStyle(
        fontSize = 24.sp,
    )

    val size20: TextStyle = createStyle(
        fontSize = 20.sp,
    )

    val size16: TextStyle = createStyle(
        fontSize = 16.sp,
    )

    private val style22: TextStyle = createStyle(
        fontSize = 22.sp,
    )

    private val style18: TextStyle = createStyle(
        fontSize = 18.sp,
    )

    /**
     * Because the line height is in em, the spacing grows with the size: with a factor of 1.2, 24
     * sp text gets 28.8 sp lines and 16 sp text gets 19.2 sp lines.
     */
    private fun createStyle(
        fontSize: TextUnit,
    ): TextStyle {
        val fontFamily = TypographyDefaults.defaultTextStyle
        val fontWeight = FontWeight.Bold
        // headlineLineHeight is called once for each style, so every style takes the value it
        // returns at the moment the object initializes.
        val lineHeight = TypographyLiterals.headlineLineHeight().em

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
    val stable = TypographyLiterals.headlineStable()
}
