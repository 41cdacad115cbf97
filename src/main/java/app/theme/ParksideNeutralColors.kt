/*
 * Groups neutral shades as Compose Color values built from packed ARGB longs. Only neutralShade2,
 * neutralShade10 and neutralInt are public.
 */
package app.theme

import androidx.compose.ui.graphics.Color

object ParksideNeutralColors {
    private val neutralWhite: Color = Color(4294967295L)
    private val neutralShade1: Color = Color(4289309097L)
    val neutralShade2: Color = Color(4285295724L)
    private val neutralShade3: Color = Color(4281216558L)
    private val neutralShade4: Color = Color(4279374354L)
    private val neutralShade5: Color = Color(4280163870L)
    private val neutralShade6: Color = Color(4280427042L)
    private val neutralShade7: Color = Color(4280558628L)
    private val neutralShade8: Color = Color(4280756007L)
    private val neutralShade9: Color = Color(4281084972L)
    /**
     * Holds the same value as neutralShade3.
     */
    val neutralShade10: Color = Color(4281216558L)
    private val neutralShade11: Color = Color(4281545523L)
    private val neutralShade12: Color = Color(4281677109L)
    private val neutralShade13: Color = Color(4281874488L)
    /**
     * Read from ParksideColor.darkGreyscale once, when this object is initialized.
     */
    val neutralInt: Int = ParksideColor.darkGreyscale
}
