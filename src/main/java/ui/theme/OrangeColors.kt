package ui.theme

import m0.x0_2

object OrangeColors {
    val lightOrange: Long = x0_2.c(0xFFE60A14)
    val orange: Long = x0_2.c(0xFFFEF5F6)
    private val peach: Long = x0_2.c(0xFFFBD8D9)
    private val apricot: Long = x0_2.c(0xFFF7B0B3)
    private val sand: Long = x0_2.c(0xFFC10811)
    val darkOrange: Long = x0_2.c(0xFF9C080E)
    /**
     * This is the red palette index, which is 0 unless live literals supply another value.
     */
    @JvmField
    val defaultIndex: Int = LidlColorPalette.red
}
