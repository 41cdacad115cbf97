package ui.theme

import H0.K_2

import M0.B_2

import V0.c
import V0.g

object ButtonTextStyles {
    val primaryBold: K_2 = createStyle(g(18), B_2.e.e())

    val primaryRegular: K_2 = createStyle(g(16), B_2.e.e())

    /**
     * Button styles share font family and button line height. Only size (18 or 16) and weight
     * vary.
     */
    private fun createStyle(
        fontSize: Long,
        fontWeight: B_2
    ): K_2 {
        val fontFamily = TypographyDefaults.defaultTextStyle
        val lineHeight = c(TypographyLiterals.buttonLineHeight())

        return K_2(
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            lineHeight = lineHeight
        )
    }

    val secondaryBold: K_2 = createStyle(
        fontSize = g(18),
        fontWeight = B_2.e.a(),
    )

    val secondaryRegular: K_2 = createStyle(
        fontSize = g(16),
        fontWeight = B_2.e.a(),
    )

    /**
     * Read once, when the object initialises.
     */
    @JvmField
    val defaultFontSize = TypographyLiterals.buttonStable()
}
