/*
 * Holds the colors, size, text styles and current text for one countdown cell, with theme defaults
 * for each; value and unit are var, so they can be reassigned after construction.
 */
package countdown

import android.util.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import ui.theme.BodyTextStyles
import ui.theme.GreenColors
import ui.theme.HeadlineTextStyles
import ui.theme.YellowColors

data class CountdownItemModel(
    val backgroundColor: Color = YellowColors.yellow,
    val foregroundColor: Color = GreenColors.primary,
    val itemSize: Size = Size(-1, -1),
    val valueTextStyle: TextStyle = HeadlineTextStyles.size28,
    val unitTextStyle: TextStyle = BodyTextStyles.regularLarge,
    val separateLineForValueAndUnit: Boolean = true,
    var value: String = "",
    var unit: String = ""
)
