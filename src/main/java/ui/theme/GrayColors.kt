package ui.theme

import m0.x0_2

object GrayColors {
    val gray: Long = x0_2.c(0xFF7E868F)
    private val lightGray: Long = x0_2.c(0xFFEAEBEC)

    /**
     * This is the disabled palette index, which is 0 unless live literals supply another value.
     */
    @JvmField
    val defaultIndex: Int = LidlColorPalette.disabled
}
