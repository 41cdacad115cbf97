package ui.theme

import androidx.compose.ui.graphics.Color

object BlackWhiteColors {
    val white: Color = Color(0xFFFFFFFFL)

    val black: Color = Color(0xFF000000)

    /**
     * The basic palette's stable value, 0 unless live literals supply another value.
     */
    @JvmField
    val stable: Int = LidlColorPalette.basic
}
