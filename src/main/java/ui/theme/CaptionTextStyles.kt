package ui.theme

import H0.K_2

import M0.B_2

import S0.j_2

import V0.c
import V0.g

object CaptionTextStyles {

    private val regular: K_2 = createStyle(
        fontSize = g(18),
    )

    val bold: K_2 = createStyle(
        fontSize = g(16),
    )

    /**
     * Caption styles share weight, alignment, family and caption line height. Callers choose only
     * the size.
     */
    private fun createStyle(
        fontSize: Long,
    ): K_2 {

        val fontFamily = TypographyDefaults.defaultTextStyle
        val fontWeight = B_2.e.a()
        val lineHeight = c(TypographyLiterals.captionLineHeight())
        val textAlign = j_2.b.a()

        return K_2(
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            textAlign = textAlign,
            lineHeight = lineHeight,
        )
    }

    /**
     * Read once, when the object initialises.
     */
    @JvmField
    val defaultLineHeight = TypographyLiterals.captionStable()
}
