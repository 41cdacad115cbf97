/*
 * Defines centered, bold caption styles that differ only in font size.
 */
package ui.theme

import androidx.compose.ui.text.TextStyle

import androidx.compose.ui.text.font.FontWeight

import androidx.compose.ui.text.style.TextAlign

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

object CaptionTextStyles {

    val regular: TextStyle = createStyle(
        fontSize = 18.sp,
    )

    val bold: TextStyle = createStyle(
        fontSize = 16.sp,
    )

    /**
     * Weight, alignment and font family are fixed inside this function, so changing any of them
     * changes both caption styles; for example, regular comes out as 18 sp, bold and centered.
     */
    private fun createStyle(
        fontSize: TextUnit,
    ): TextStyle {

        val fontFamily = TypographyDefaults.defaultTextStyle
        val fontWeight = FontWeight.Bold
        val lineHeight = TypographyLiterals.captionLineHeight().em
        val textAlign = TextAlign.Center

        return TextStyle(
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            textAlign = textAlign,
            lineHeight = lineHeight,
        )
    }

    /**
     * Stored once when the object is first loaded.
     */
    @JvmField
    val stable = TypographyLiterals.captionStable()
}
