package app.theme

import m0.x0_2

object ParksideSecondaryColors {
    val secondaryShade0: Long = x0_2.c(4280032284L)
    private val secondaryShade1: Long = x0_2.c(4280495410L)
    val secondaryShade2: Long = x0_2.c(4284637794L)
    val secondaryShade3: Long = x0_2.c(4287861651L)
    private val secondaryShade4: Long = x0_2.c(4291612625L)
    private val secondaryShade5: Long = x0_2.c(4293389036L)
    private val secondaryShade6: Long = x0_2.c(4293783536L)
    private val secondaryWhite: Long = x0_2.c(4294967295L)
    /**
     * Copied once at initialisation, so later changes to lightGreyscale are not seen here.
     */
    val secondaryInt: Int = ParksideColor.lightGreyscale
}
