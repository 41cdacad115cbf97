package ui.theme

import androidx.compose.ui.graphics.Color

object OrangeColors {
    val lightOrange: Color = Color(0xFFE60A14)
    val orange: Color = Color(0xFFFEF5F6)
    private val peach: Color = Color(0xFFFBD8D9)
    private val apricot: Color = Color(0xFFF7B0B3)
    private val sand: Color = Color(0xFFC10811)
    val darkOrange: Color = Color(0xFF9C080E)
    /**
     * The red palette's stable value, 0 unless live literals supply another value.
     */
    @JvmField
    val stable: Int = LidlColorPalette.red
}
