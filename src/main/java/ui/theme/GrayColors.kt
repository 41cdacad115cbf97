package ui.theme

import androidx.compose.ui.graphics.Color

object GrayColors {
    val gray: Color = Color(0xFF7E868F)
    private val lightGray: Color = Color(0xFFEAEBEC)

    /**
     * The disabled palette's stable value, 0 unless live literals supply another value.
     */
    @JvmField
    val stable: Int = LidlColorPalette.disabled
}
