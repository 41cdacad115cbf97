/*
 * Groups secondary shades as Compose Colors built from packed ARGB longs.
 */
package app.theme

import androidx.compose.ui.graphics.Color

object ParksideSecondaryColors {
    val secondaryShade0: Color = Color(4280032284L)
    private val secondaryShade1: Color = Color(4280495410L)
    val secondaryShade2: Color = Color(4284637794L)
    val secondaryShade3: Color = Color(4287861651L)
    private val secondaryShade4: Color = Color(4291612625L)
    private val secondaryShade5: Color = Color(4293389036L)
    private val secondaryShade6: Color = Color(4293783536L)
    private val secondaryWhite: Color = Color(4294967295L)
    /**
     * Copied from ParksideColor.lightGreyscale once, when this object is initialized.
     */
    val secondaryInt: Int = ParksideColor.lightGreyscale
}
