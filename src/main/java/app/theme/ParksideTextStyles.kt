/*
 * Builds text styles that differ only in font size, plus one Int copied from ParksideTypography
 * when this object is initialized.
 */
package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

object ParksideTextStyles {
    private val largeTextStyle: TextStyle = createTextStyle(18.sp)
    val smallTextStyle: TextStyle = createTextStyle(16.sp)
    val buttonTextInt: Int = ParksideTypography.buttonTextValue

    /**
     * Every style uses the primary font family, normal weight, centered alignment and
     * ParksideTypography.lineHeight as an em line height. With the default of 1.2, that gives
     * 1.2.em.
     */
    private fun createTextStyle(fontSize: TextUnit): TextStyle {
        val fontFamily = primaryFontFamily
        val fontWeight = FontWeight.Normal
        val lineHeight = ParksideTypography.lineHeight.em
        val textAlign = TextAlign.Center
        return TextStyle(
            fontSize = fontSize, fontWeight = fontWeight, fontFamily = fontFamily,
            textAlign = textAlign, lineHeight = lineHeight
        )
    }
}
