package ui.theme

import androidx.compose.ui.graphics.Color

object GreenColors {

    val primary: Color = Color(0xFF0050AAL)
    private val lightGreen: Color = Color(0xFFF5F8FC)
    private val mediumGreen: Color = Color(0xFFD6E3F1)
    private val paleGreen: Color = Color(0xFFADC7E4)
    private val darkGreen: Color = Color(0xFF00438F)

    val secondary: Color = Color(0xFF003673)
    /**
     * The blue palette's stable value, 0 unless live literals supply another value.
     */
    @JvmField
    val stable: Int = LidlColorPalette.blue

}
