package ui.theme

import m0.x0_2

object BlueColors {
    val blue: Long = x0_2.c(0xFF4E5761)
    private val paleBlue: Long = x0_2.c(0xFFFAFAFA)
    private val lightBlue: Long = x0_2.c(0xFFF1F2F3)
    private val softBlue: Long = x0_2.c(0xFFE3E4E5)
    private val mistBlue: Long = x0_2.c(0xFFC6C9CC)
    val darkBlue: Long = x0_2.c(0xFF353B42)
    /**
     * This is the grayscale palette index, which is 0 unless live literals supply another value.
     */
    @JvmField
    val defaultIndex: Int = LidlColorPalette.grayscale

}
