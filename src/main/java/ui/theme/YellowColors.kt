package ui.theme

import m0.x0_2

object YellowColors {
    val yellow: Long = x0_2.c(0xFFFFF000)
    private val paleYellow: Long = x0_2.c(0xFFFFFEF5)
    private val lightYellow: Long = x0_2.c(0xFFFFFDD6)
    private val cream: Long = x0_2.c(0xFFFFFAAD)
    private val butter: Long = x0_2.c(0xFFFBCB03)
    private val lemon: Long = x0_2.c(0xFFF7A606)
    /**
     * This is the yellow palette index, which is 0 unless live literals supply another value.
     */
    @JvmField
    val defaultIndex: Int = LidlColorPalette.yellow
}
