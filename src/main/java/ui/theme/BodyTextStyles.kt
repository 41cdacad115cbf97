package ui.theme

import H0.K_2

import M0.B_2

import V0.c
import V0.g

object BodyTextStyles {

    private val large14Weight: K_2 = createStyle(
        fontSize = g(14),
        fontWeight = B_2.e.e()
    )

    val boldLarge: K_2 = createStyle(
        fontSize = g(14),
        fontWeight = B_2.e.a()
    )

    val boldSmall: K_2 = createStyle(
        fontSize = g(12),
        fontWeight = B_2.e.a()
    )

    /**
     * This style uses size 12, the same as boldSmall, so only the weight differs.
     */
    val regularLarge: K_2 = createStyle(
        fontSize = g(12),
        fontWeight = B_2.e.e()
    )

    /**
     * The body line height is shared by every body style, whatever its size or weight.
     */
    private fun createStyle(
        fontSize: Long,
        fontWeight: B_2
    ): K_2 {
        val fontFamily = TypographyDefaults.defaultTextStyle
        val lineHeight = c(TypographyLiterals.bodyLineHeight())

        return K_2(
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            lineHeight = lineHeight,
        )
    }



    @JvmField
    val defaultFontSize = TypographyLiterals.bodyStable()
}
