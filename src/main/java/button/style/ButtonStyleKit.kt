/*
 * Builds the four button styles the factory exposes (primary and secondary, each in light and
 * dark), each a ButtonStyle that pairs colors for the default, active and disabled states with the
 * caption text style and a 2dp rounded shape. Each method is @Composable and creates its colors
 * anew on every call. In all four styles the active background is a blend of two theme colors made
 * by ColorUtils.blendARGB at ratio 0.32. The secondary styles set a 1dp border and give every
 * state a border color, while the primary styles leave border color and size to the ButtonColors
 * and ButtonStyle defaults.
 */
package button.style

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.core.graphics.ColorUtils
import app.ui.button.ButtonColors
import app.ui.button.ButtonStyle
import app.ui.button.ButtonStyleFactory
import ui.theme.BlackWhiteColors
import ui.theme.BlueColors
import ui.theme.CaptionTextStyles
import ui.theme.GrayColors
import ui.theme.GreenColors

internal class ButtonStyleKit : ButtonStyleFactory {

    @Composable
    override fun secondaryLightStyle(): ButtonStyle {
        // The ratio 2 * 0.16f = 0.32 gives 68% green and 32% black in each channel, a darker
        // green; it fills both background and border, so the active border blends into the fill.
        val activeBackgroundColor = Color(
            ColorUtils.blendARGB(
                GreenColors.primary.toArgb(),
                BlackWhiteColors.black.toArgb(),
                2 * 0.16f
            )
        )

        val primaryColors = ButtonColors(
            backgroundColor = BlackWhiteColors.white,
            textColor = GreenColors.primary,
            borderColor = GreenColors.primary
        )

        val secondaryColors = ButtonColors(
            backgroundColor = activeBackgroundColor,
            textColor = BlackWhiteColors.white,
            borderColor = activeBackgroundColor
        )

        // When disabled, the white fill stays, the text turns gray and the border is gray at 16%
        // alpha.
        val tertiaryColors = ButtonColors(
            backgroundColor = BlackWhiteColors.white,
            textColor = GrayColors.gray,
            borderColor = GrayColors.gray.copy(alpha = 0.16f)
        )

        // borderSize is set only in the secondary styles, which are the only ones that give each
        // state a border color.
        return ButtonStyle(
            defaultColors = primaryColors,
            activeColors = secondaryColors,
            disabledColors = tertiaryColors,
            borderSize = 1.dp,
            textStyle = CaptionTextStyles.regular,
            shape = buttonShape
        )

    }

    @Composable
    override fun primaryDarkStyle(): ButtonStyle {
        // The dark variant inverts the light one: a white fill with green text.
        val primaryColors = ButtonColors(
            backgroundColor = BlackWhiteColors.white,
            textColor = GreenColors.primary
        )
        // The active background is white moved 32% toward blue; secondaryDarkStyle uses the same
        // blend.
        val secondaryColors = ButtonColors(
            backgroundColor = Color(
                ColorUtils.blendARGB(
                    BlackWhiteColors.white.toArgb(),
                    BlueColors.blue.toArgb(),
                    2 * 0.16f
                )
            ),
            textColor = GreenColors.primary
        )

        // Disabled colors are translucent white (16% fill, 32% text), so whatever lies under the
        // button shows through.
        val tertiaryColors = ButtonColors(
            backgroundColor = BlackWhiteColors.white.copy(alpha = 0.16f),
            textColor = BlackWhiteColors.white.copy(alpha = 2 * 0.16f)
        )

        return ButtonStyle(
            defaultColors = primaryColors,
            activeColors = secondaryColors,
            disabledColors = tertiaryColors,
            textStyle = CaptionTextStyles.regular,
            shape = buttonShape
        )

    }

    @Composable
    override fun primaryLightStyle(): ButtonStyle {
        val primaryColors = ButtonColors(
            backgroundColor = GreenColors.primary,
            textColor = BlackWhiteColors.white
        )
        // This is the same darker green blend as the active color of secondaryLightStyle, here
        // with white text.
        val secondaryColors = ButtonColors(
            backgroundColor = Color(
                ColorUtils.blendARGB(
                    GreenColors.primary.toArgb(),
                    BlackWhiteColors.black.toArgb(),
                    2 * 0.16f
                )
            ),
            textColor = BlackWhiteColors.white
        )
        val tertiaryColors = ButtonColors(
            backgroundColor = GrayColors.gray.copy(alpha = 0.16f),
            textColor = GrayColors.gray
        )
        return ButtonStyle(
            defaultColors = primaryColors,
            activeColors = secondaryColors,
            disabledColors = tertiaryColors,
            textStyle = CaptionTextStyles.regular,
            shape = buttonShape
        )
    }

    @Composable
    override fun secondaryDarkStyle(): ButtonStyle {
        // White blended 32% toward blue, the same value as the active background in
        // primaryDarkStyle.
        val activeBackgroundColor = Color(
            ColorUtils.blendARGB(
                BlackWhiteColors.white.toArgb(),
                BlueColors.blue.toArgb(),
                2 * 0.16f
            )
        )

        val primaryColors = ButtonColors(
            backgroundColor = BlueColors.darkBlue,
            textColor = BlackWhiteColors.white,
            borderColor = BlackWhiteColors.white
        )

        val secondaryColors = ButtonColors(
            backgroundColor = activeBackgroundColor,
            textColor = GreenColors.primary,
            borderColor = activeBackgroundColor
        )
        // When disabled, the dark blue fill stays, the text fades to 32% white and the border to
        // 16% white.
        val tertiaryColors = ButtonColors(
            backgroundColor = BlueColors.darkBlue,
            textColor = BlackWhiteColors.white.copy(alpha = 2 * 0.16f),
            borderColor = BlackWhiteColors.white.copy(alpha = 0.16f)
        )
        return ButtonStyle(
            defaultColors = primaryColors,
            activeColors = secondaryColors,
            disabledColors = tertiaryColors,
            borderSize = 1.dp,
            textStyle = CaptionTextStyles.regular,
            shape = buttonShape
        )
    }

    /**
     * The getter builds a new RoundedCornerShape with 2dp corners on each access; all four styles
     * read it.
     */
    private val buttonShape: Shape
        get() = RoundedCornerShape(2.dp)
}
