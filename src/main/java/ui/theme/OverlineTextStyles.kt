package ui.theme

import H0.K_2

import M0.B_2

import V0.d
import V0.g

object OverlineTextStyles {
    private val size36: K_2 = createStyle(
        fontSize = g(36),
    )

    val large: K_2 = createStyle(
        fontSize = g(28),
    )

    val small: K_2 = createStyle(
        fontSize = g(20),
    )

    /**
     * Like label styles, overline line height goes through d and the weight is fixed.
     */
    private fun createStyle(
        fontSize: Long,
    ): K_2 {
        val fontFamily = TypographyDefaults.defaultTextStyle
        val fontWeight = B_2.e.b()
        val lineHeight =d(TypographyLiterals.overlineLineHeight())

        return K_2(
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            lineHeight = lineHeight,
        )
    }

    @JvmField
    val defaultFontSize = TypographyLiterals.overlineStable()
}
