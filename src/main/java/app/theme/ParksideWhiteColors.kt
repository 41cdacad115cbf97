package app.theme

import m0.x0_2

object ParksideWhiteColors {
    val Color_WHITE: Long = x0_2.c(4294967295L)
    private val Color_BLACK: Long = x0_2.c(4278190080L)
    /**
     * Copied once when the object initialises, so later changes to ParksideColor.basic are not
     * reflected here.
     */
    val basic: Int = ParksideColor.basic
}
