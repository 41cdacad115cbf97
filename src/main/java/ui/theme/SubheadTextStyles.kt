package ui.theme

import H0.K_2

import M0.B_2

import V0.c
import V0.g

object SubheadTextStyles {
    private val primaryBold: K_2 = createStyle(
        fontSize = g(22),
        fontWeight = B_2.e.e(),
    )

    private val primaryRegular: K_2 = createStyle(
        fontSize = g(20),
        fontWeight = B_2.e.e(),
    )

    private val secondaryBold: K_2 = createStyle(
        fontSize = g(22),
        fontWeight = B_2.e.a(),
    )

    val secondaryRegular: K_2 = createStyle(
        fontSize = g(20),
        fontWeight = B_2.e.a(),
    )

    /**
     * Styles named bold pass 22 and those named regular pass 20. The weight is supplied
     * separately.
     */
    private fun createStyle(
        fontSize: Long,
        fontWeight: B_2,
    ): K_2 {
        val fontFamily = TypographyDefaults.defaultTextStyle
        val lineHeight = c(TypographyLiterals.subheadLineHeight())

        return K_2(
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            lineHeight = lineHeight,
        )
    }

    /**
     * Read once, when the object initialises.
     */
    @JvmField
    val defaultFontSize = TypographyLiterals.subheadStable()
}
