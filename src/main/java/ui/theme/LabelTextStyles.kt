package ui.theme

import H0.K_2

import M0.B_2

import V0.d
import V0.g

object LabelTextStyles {
    val largeBold: K_2 = createStyle(
        fontSize = g(14),

    )

    val smallBold: K_2 = createStyle(
        fontSize = g(12),

    )

    /**
     * Label styles use one fixed weight, and their line height goes through d rather than c.
     */
    private fun createStyle(
        fontSize: Long,
    ): K_2 {
        val fontFamily = TypographyDefaults.defaultTextStyle
        val fontWeight = B_2.e.b()
        val lineHeight = d(TypographyLiterals.labelLineHeight())
        return K_2(
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            lineHeight = lineHeight
        )
    }

    @JvmField
    val defaultFontSize = TypographyLiterals.labelStable()
}
