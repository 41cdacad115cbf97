package ui.theme

import androidx.compose.ui.graphics.Color

object BlueColors {
    val blue: Color = Color(0xFF4E5761)
    private val paleBlue: Color = Color(0xFFFAFAFA)
    private val lightBlue: Color = Color(0xFFF1F2F3)
    private val softBlue: Color = Color(0xFFE3E4E5)
    private val mistBlue: Color = Color(0xFFC6C9CC)
    val darkBlue: Color = Color(0xFF353B42)
    /**
     * The grayscale palette's stable value, 0 unless live literals supply another value.
     */
    @JvmField
    val stable: Int = LidlColorPalette.grayscale

}
