package app.theme

import m0.x0_2

object ParksideAccentColors {
    val accentColor1: Long = x0_2.c(4278255513L)
    private val accentColor2: Long = x0_2.c(4292280303L)
    val accentColor3: Long = x0_2.c(4286971854L)
    val accentColor4: Long = x0_2.c(4278244993L)
    private val accentColor5: Long = x0_2.c(4278233189L)
    private val accentColor6: Long = x0_2.c(4278224208L)
    /**
     * Copied once at initialisation, so later changes to brandPrimary are not seen.
     */
    val accentColorInt: Int = ParksideColor.brandPrimary
}
