package ui.theme

import m0.x0_2

object BlackWhiteColors {
    val white: Long = x0_2.c(0xFFFFFFFFL)

    val black: Long = x0_2.c(0xFF000000)

    /**
     * This is the basic palette index, which is 0 unless live literals supply another value.
     */
    @JvmField
    val blackAndWhiteDefault: Int = LidlColorPalette.basic
}
