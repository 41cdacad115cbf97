package ui.theme

import androidx.compose.ui.graphics.Color

object YellowColors {
    val yellow: Color = Color(0xFFFFF000)
    private val paleYellow: Color = Color(0xFFFFFEF5)
    private val lightYellow: Color = Color(0xFFFFFDD6)
    private val cream: Color = Color(0xFFFFFAAD)
    private val butter: Color = Color(0xFFFBCB03)
    private val lemon: Color = Color(0xFFF7A606)
    /**
     * The yellow palette's stable value, 0 unless live literals supply another value.
     */
    @JvmField
    val stable: Int = LidlColorPalette.yellow
}
