/*
 * Defines the body text styles. They all share the default font family and a body line height
 * given in em, and createStyle varies only the size and the weight.
 */
package ui.theme

import androidx.compose.ui.text.TextStyle

import androidx.compose.ui.text.font.FontWeight

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

object BodyTextStyles {

    private val large14Weight: TextStyle = createStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal
    )

    val boldLarge: TextStyle = createStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold
    )

    val boldSmall: TextStyle = createStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold
    )

    val regularLarge: TextStyle = createStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal
    )

    val primaryRegular: TextStyle = createStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal
    )

    private fun createStyle(
        fontSize: TextUnit,
        fontWeight: FontWeight
    ): TextStyle {
        val fontFamily = TypographyDefaults.defaultTextStyle
        // The line height is a multiple of the font size in em, so the 14 sp styles get taller
        // lines than the 12 sp styles from the same factor.
        val lineHeight = TypographyLiterals.bodyLineHeight().em

        return TextStyle(
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            lineHeight = lineHeight,
        )
    }



    /**
     * Stored once when the object is first loaded; it is not read again afterwards.
     */
    @JvmField
    val stable = TypographyLiterals.bodyStable()
}
