package app.theme

import H0.K_2
import M0.B_2
import S0.j_2
import V0.w_2

object ParksideTextStyles {
    /**
     * The two styles differ only in font size, 18 versus 16. Line height is read from
     * ParksideTypography once, at initialisation.
     */
    private val largeTextStyle: K_2 = createTextStyle(w_2.g(18))
    val smallTextStyle: K_2 = createTextStyle(w_2.g(16))
    val buttonTextInt: Int = ParksideTypography.buttonTextValue

    private fun createTextStyle(fontSize: Long): K_2 {
        val fontFamily = primaryFontFamily
        val fontWeight = B_2.e.a()
        val lineHeight = w_2.c(ParksideTypography.lineHeight)
        val textAlign = j_2.b.a()
        return K_2(
            0L, fontSize, fontWeight, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null,
            j_2.h(textAlign), null, lineHeight, null, 180185, null
        )
    }
}
