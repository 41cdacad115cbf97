package ui.theme

import H0.K_2

import M0.B_2

import V0.c
import V0.g

object HeadlineTextStyles {

    private val style34: K_2 = createStyle(
        fontSize = g(34),
    )

    /**
     * The size passed here is 32, even though callers get this style as size34.
     */
    val size34: K_2 = createStyle(
        fontSize = g(32),
    )

    private val style30: K_2 = createStyle(
        fontSize = g(30),
    )

    private val style28: K_2 = createStyle(
        fontSize = g(28),
    )

    /**
     * The size passed here is 26, even though callers get this style as size28.
     */
    val size28: K_2 = createStyle(
        fontSize = g(26),
    )

    val size24: K_2 = createStyle(
        fontSize = g(24),
    )

    val size20: K_2 = createStyle(
        fontSize = g(20),
    )

    val size16: K_2 = createStyle(
        fontSize = g(16),
    )

    private val style22: K_2 = createStyle(
        fontSize = g(22),
    )

    private val style18: K_2 = createStyle(
        fontSize = g(18),
    )

    /**
     * Every headline uses one weight and the headline line height, so size is the only difference.
     */
    private fun createStyle(
        fontSize: Long,
    ): K_2 {
        val fontFamily = TypographyDefaults.defaultTextStyle
        val fontWeight = B_2.e.a()
        val lineHeight = c(TypographyLiterals.headlineLineHeight())

        return K_2(
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            lineHeight = lineHeight,
        )
    }

    @JvmField
    val defaultSize = TypographyLiterals.headlineStable()
}
