/*
 * Builds the four button styles the factory interface asks for from the imported colour and
 * text-style objects. Each style gets default, active and disabled colours, the small text style
 * and a fresh path-based shape. The shape reads QuaroRiaDimens each time it is invoked, and the
 * secondary styles read their border widths there at call time. The two primary styles use the
 * same colour tokens, while the secondary ones give border and background the same colour in each
 * state.
 */
package quaroria

import androidx.compose.runtime.Composable
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import app.ui.button.ButtonColors
import app.ui.button.ButtonStyle
import app.ui.button.ButtonStyleFactory
import app.theme.ParksideAccentColors
import app.theme.ParksideNeutralColors
import app.theme.ParksideSecondaryColors
import app.theme.ParksideTextStyles
import app.theme.ParksideWhiteColors

/**
 * All four styles share the path shape from ButtonShapeDrawer. Only the secondary styles set a
 * border colour and a border width from QuaroRiaDimens.
 */
internal class QuaroRiaStyleKit : ButtonStyleFactory {

    /**
     * Creates a new GenericShape on each call around the single ButtonShapeDrawer object, so all
     * styles share one drawing routine.
     */
    private fun getQuaroRiaShape(): Shape {
        return GenericShape(ButtonShapeDrawer)
    }

    /**
     * Passes one point to path.moveTo, then three to path.lineTo, in this order. With the defaults, size.width
     * 200 and size.height 48, the points are (0,0), (200,0), (190,48), (0,48). The third point sits
     * 5% in from size.width. direction is not read.
     */
    private object ButtonShapeDrawer : Function3<Path, Size, LayoutDirection, Unit> {
        /**
         * Reads the dimension values on every call, so a changed live literal shows up the next
         * time the path is built.
         */
        override fun invoke(path: Path, size: Size, direction: LayoutDirection) {
            val dimens = QuaroRiaDimens
            // The start point comes from moveX and moveY rather than from size, so it stays fixed
            // as the button resizes.
            path.moveTo(dimens.moveX, dimens.moveY)
            // With moveY and lineY both 0 this edge runs along the top; unequal values would tilt
            // it.
            path.lineTo(size.width, dimens.lineY)
            path.lineTo(size.width * dimens.lineScale, size.height)
            // With lineToX equal to moveX the left edge is vertical; the defaults put both at 0.
            path.lineTo(dimens.lineToX, size.height)
        }
    }

    /**
     * Fill and border match in each state: accentColor1 by default, accentColor4 when active and
     * secondaryShade3 when disabled. The text stays white throughout.
     */
    @Composable
    override fun secondaryLightStyle(): ButtonStyle {
        val color = ParksideWhiteColors
        val accentColors = ParksideAccentColors
        val secColors = ParksideSecondaryColors
        return ButtonStyle(
            defaultColors = ButtonColors(
                textColor = color.Color_WHITE,
                backgroundColor = accentColors.accentColor1,
                borderColor = accentColors.accentColor1
            ),
            activeColors = ButtonColors(
                textColor = color.Color_WHITE,
                backgroundColor = accentColors.accentColor4,
                borderColor = accentColors.accentColor4
            ),
            disabledColors = ButtonColors(
                textColor = color.Color_WHITE,
                backgroundColor = secColors.secondaryShade3,
                borderColor = secColors.secondaryShade3,
            ),
            borderSize = QuaroRiaDimens.secondaryLightDp.dp,
            textStyle = ParksideTextStyles.smallTextStyle,
            shape = getQuaroRiaShape()
        )
    }

    /**
     * No borderColor or borderSize is passed, so ButtonStyle's parameter defaults apply. Only the
     * text colour changes between the default and active states.
     */
    @Composable
    override fun primaryDarkStyle(): ButtonStyle {
        val accentColors = ParksideAccentColors
        val secColors = ParksideSecondaryColors
        return ButtonStyle(
            defaultColors = ButtonColors(
                textColor = accentColors.accentColor1,
                backgroundColor = secColors.secondaryShade0
            ),
            activeColors = ButtonColors(
                textColor = accentColors.accentColor4,
                backgroundColor = secColors.secondaryShade0
            ),
            disabledColors = ButtonColors(
                textColor = secColors.secondaryShade3,
                backgroundColor = secColors.secondaryShade2
            ),
            textStyle = ParksideTextStyles.smallTextStyle,
            shape = getQuaroRiaShape()
        )
    }

    /**
     * Uses exactly the colour tokens of primaryDarkStyle, so both primary styles resolve to the
     * same colours in every state.
     */
    @Composable
    override fun primaryLightStyle(): ButtonStyle {
        val accentColors = ParksideAccentColors
        val secColors = ParksideSecondaryColors
        return ButtonStyle(
            defaultColors = ButtonColors(
                textColor = accentColors.accentColor1,
                backgroundColor = secColors.secondaryShade0
            ),
            activeColors = ButtonColors(
                textColor = accentColors.accentColor4,
                backgroundColor = secColors.secondaryShade0
            ),
            disabledColors = ButtonColors(
                textColor = secColors.secondaryShade3,
                backgroundColor = secColors.secondaryShade2
            ),
            textStyle = ParksideTextStyles.smallTextStyle,
            shape = getQuaroRiaShape()
        )
    }

    /**
     * Text is neutralShade10 in every state. Background and border move together: white by
     * default, accentColor3 when active and neutralShade2 when disabled.
     */
    @Composable
    override fun secondaryDarkStyle(): ButtonStyle {
        val neutralColors = ParksideNeutralColors
        val whiteColor = ParksideWhiteColors
        val accentColor = ParksideAccentColors
        return ButtonStyle(
            defaultColors = ButtonColors(
                textColor = neutralColors.neutralShade10,
                backgroundColor = whiteColor.Color_WHITE,
                borderColor = whiteColor.Color_WHITE
            ),
            activeColors = ButtonColors(
                textColor = neutralColors.neutralShade10,
                backgroundColor = accentColor.accentColor3,
                borderColor = accentColor.accentColor3
            ),
            disabledColors = ButtonColors(
                textColor = neutralColors.neutralShade10,
                backgroundColor = neutralColors.neutralShade2,
                borderColor = neutralColors.neutralShade2
            ),
            borderSize = QuaroRiaDimens.secondaryDarkDp.dp,
            textStyle = ParksideTextStyles.smallTextStyle,
            shape = getQuaroRiaShape()
        )
    }
}
