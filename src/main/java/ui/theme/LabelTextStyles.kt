package ui.theme

import androidx.compose.ui.text.TextStyle

import androidx.compose.ui.text.font.FontWeight

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

object LabelTextStyles {
    val largeBold: TextStyle = createStyle(
        fontSize = 14.sp,

    )

    val smallBold: TextStyle = createStyle(
        fontSize = 12.sp,

    )

    /**
     * Label styles use one fixed weight, and their line height is fixed in sp, not a multiple of em.
     */
    private fun createStyle(
        fontSize: TextUnit,
    ): TextStyle {
        val fontFamily = TypographyDefaults.defaultTextStyle
        val fontWeight = FontWeight.SemiBold
        val lineHeight = TypographyLiterals.labelLineHeight().sp
        return TextStyle(
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            lineHeight = lineHeight
        )
    }

    @JvmField
    val stable = TypographyLiterals.labelStable()
}
