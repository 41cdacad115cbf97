/*
 * Defines the button text styles from the shared font family and the button line height, with each
 * style setting its own size and weight.
 */
package ui.theme

import androidx.compose.ui.text.TextStyle

import androidx.compose.ui.text.font.FontWeight

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

object ButtonTextStyles {
    /**
     * This initializer can call createStyle even though it is declared below, because createStyle
     * is a function; only property initializers run in declaration order.
     */
    val primaryBold: TextStyle = createStyle(18.sp, FontWeight.Normal)

    val primaryRegular: TextStyle = createStyle(16.sp, FontWeight.Normal)

    private fun createStyle(
        fontSize: TextUnit,
        fontWeight: FontWeight
    ): TextStyle {
        val fontFamily = TypographyDefaults.defaultTextStyle
        // buttonLineHeight is called on every createStyle call, once per style, while the object
        // initializes.
        val lineHeight = TypographyLiterals.buttonLineHeight().em

        return TextStyle(
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            lineHeight = lineHeight
        )
    }

    val secondaryBold: TextStyle = createStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
    )

    val secondaryRegular: TextStyle = createStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
    )

    val textLink: TextStyle = createStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
    )

    @JvmField
    val stable = TypographyLiterals.buttonStable()
}
