/*
 * Builds Compose text styles from one font family holding regular, bold and medium faces. Each
 * style method returns a new TextStyle on every call, and the styles differ only in size, weight
 * and line height. Line height is given in em, so it scales with the font size.
 */
package typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import resources.FontResources

class DefaultTypographyStyles : TypographyStyles {

    /**
     * Compose picks the face from this family by the style's fontWeight, so Bold styles draw with
     * FontResources.bold and Normal with FontResources.regular.
     */
    private val fontFamily = FontFamily(
        Font(FontResources.regular, FontWeight.Normal),
        Font(FontResources.bold, FontWeight.Bold),
        Font(FontResources.medium, FontWeight.Medium),
    )

    /**
     * 22 sp at 1.05 em gives a line height of about 23.1 sp.
     */
    override fun headline(): TextStyle {
        return TextStyle(
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily,
            lineHeight = 1.05.em,
        )
    }

    override fun subhead(): TextStyle {
        return TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            lineHeight = 1.05.em,
        )
    }

    override fun bodyLarge(): TextStyle {
        return TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily,
            lineHeight = 1.25.em,
        )
    }

    /**
     * 14 sp at 1.425 em gives a line height of about 19.95 sp.
     */
    override fun labelSmall(): TextStyle {
        return TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            lineHeight = 1.425.em,
        )
    }

    override fun titleMedium(): TextStyle {
        return TextStyle(
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily,
            lineHeight = 1.25.em,
        )
    }

    /**
     * Matches overline in size and line height and differs from it only in weight, Bold instead of
     * Normal.
     */
    override fun caption(): TextStyle {
        return TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily,
            lineHeight = 1.25.em,
        )
    }

    override fun bodyMedium(): TextStyle {
        return TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            lineHeight = 1.25.em,
        )
    }

    /**
     * At 1 em the line height equals the font size, 24 sp, the tightest spacing here.
     */
    override fun displayLarge(): TextStyle {
        return TextStyle(
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily,
            lineHeight = 1.em,
        )
    }

    override fun overline(): TextStyle {
        return TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            lineHeight = 1.25.em,
        )
    }

    /**
     * Same size and weight as bodyLarge but with a tighter line height, 16.8 sp against 20 sp.
     */
    override fun bodySmall(): TextStyle {
        return TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily,
            lineHeight = 1.05.em,
        )
    }
}
