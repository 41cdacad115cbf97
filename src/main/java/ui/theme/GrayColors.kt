package ui.theme

import androidx.compose.ui.graphics.Color

object GrayColors {
    val gray: Color = Color(0xFF7E868F)
    private val lightGray: Color = Color(0xFFEAEBEC)

    /**
     * This is the disabled palette index, which is 0 unless live literals supply another value.
     */
    @JvmField
    val defaultIndex: Int = LidlColorPalette.disabled
}
