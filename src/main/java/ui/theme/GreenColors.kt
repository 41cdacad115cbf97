package ui.theme

import m0.x0_2

object GreenColors {

    val primary: Long = x0_2.c(0xFF0050AAL)
    private val lightGreen: Long = x0_2.c(0xFFF5F8FC)
    private val mediumGreen: Long = x0_2.c(0xFFD6E3F1)
    private val paleGreen: Long = x0_2.c(0xFFADC7E4)
    private val darkGreen: Long = x0_2.c(0xFF00438F)

    val secondary: Long = x0_2.c(0xFF003673)
    /**
     * This is the blue palette index, which is 0 unless live literals supply another value.
     */
    @JvmField
    val defaultIndex: Int = LidlColorPalette.blue

}
