/*
 * Holds white and black Colors, plus ParksideColor.basic copied once at initialization.
 */
package app.theme

import androidx.compose.ui.graphics.Color

object ParksideWhiteColors {
    val Color_WHITE: Color = Color(4294967295L)
    private val Color_BLACK: Color = Color(4278190080L)
    val basic: Int = ParksideColor.basic
}
