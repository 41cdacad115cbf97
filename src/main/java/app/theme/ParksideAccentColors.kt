/*
 * Holds fixed accent colors as Compose Color values built from packed ARGB longs.
 */
package app.theme

import androidx.compose.ui.graphics.Color

object ParksideAccentColors {
    val accentColor1: Color = Color(4278255513L)
    private val accentColor2: Color = Color(4292280303L)
    val accentColor3: Color = Color(4286971854L)
    val accentColor4: Color = Color(4278244993L)
    private val accentColor5: Color = Color(4278233189L)
    private val accentColor6: Color = Color(4278224208L)
    /**
     * Copied once when the object is initialized, so later live literal changes do not reach it.
     */
    val accentColorInt: Int = ParksideColor.brandPrimary
}
