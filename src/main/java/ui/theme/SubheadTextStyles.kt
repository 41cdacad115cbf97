/*
 * Defines the subhead styles from the shared font family and a line height in em, with the size
 * and the weight passed in for each style.
 */
package ui.theme

import androidx.compose.ui.text.TextStyle

import androidx.compose.ui.text.font.FontWeight

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

object SubheadTextStyles {
    private val primaryBold: TextStyle = createStyle(
        fontSize = 22.sp,
        fontWeight = FontWeight.Normal,
    )

    private val primaryRegular: TextStyle = createStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Normal,
    )

    private val secondaryBold: TextStyle = createStyle(
        fontSize = 22.sp,
        fontWeight = FontWeight.Bold,
    )

    val secondaryRegular: TextStyle = createStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
    )

    private fun createStyle(
        fontSize: TextUnit,
        fontWeight: FontWeight,
    ): TextStyle {
        val fontFamily = TypographyDefaults.defaultTextStyle
        // The em unit makes the line height relative to each font size; for example, a factor of
        // 1.25 gives 25 sp lines for 20 sp text.
        val lineHeight = TypographyLiterals.subheadLineHeight().em

        return TextStyle(
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            lineHeight = lineHeight,
        )
    }

    /**
     * Evaluated once, when the object is first accessed.
     */
    @JvmField
    val stable = TypographyLiterals.subheadStable()
}
