package quaroria

import androidx.compose.runtime.Composable
import L.g_2
import V0.dp
import V0.t_2
import l0.l_2
import m0.J1_2
import m0.b2_2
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
     * Every style calls this, so changing ButtonShapeDrawer or the dimens reshapes all four button
     * styles at once.
     */
    private fun getQuaroRiaShape(): b2_2 {
        return g_2(ButtonShapeDrawer)
    }

    /**
     * Passes one point to path.b, then three to path.d, in this order. With the defaults, size.i()
     * 200 and size.g() 48, the points are (0,0), (200,0), (190,48), (0,48). The third point sits
     * 5% in from size.i(). direction is not read.
     */
    private object ButtonShapeDrawer : Function3<J1_2, l_2, t_2, Unit> {
        override fun invoke(path: J1_2, size: l_2, direction: t_2) {
            val dimens = QuaroRiaDimens
            path.b(dimens.moveX, dimens.moveY)
            path.d(size.i(), dimens.lineY)
            path.d(size.i() * dimens.lineScale, size.g())
            path.d(dimens.lineToX, size.g())
        }
    }

    /**
     * Text stays white in every state. The border colour always equals the background of the same
     * state, so only the fill changes between states.
     */
    @Composable
    override fun secondaryLightStyle(): ButtonStyle {
        val color = ParksideWhiteColors
        val accentColors = ParksideAccentColors
        val secColors = ParksideSecondaryColors
        return ButtonStyle(
            enabled = ButtonColors(
                textColor = color.getWhite(),
                backgroundColor = accentColors.getAccentColor1(),
                borderColor = accentColors.getAccentColor1()
            ),
            pressed = ButtonColors(
                textColor = color.getWhite(),
                backgroundColor = accentColors.getAccentColor4(),
                borderColor = accentColors.getAccentColor4()
            ),
            disabled = ButtonColors(
                textColor = color.getWhite(),
                backgroundColor = secColors.getSecondaryShade3(),
                borderColor = secColors.getSecondaryShade3(),
            ),
            borderWidth = QuaroRiaDimens.secondaryLightDp.dp,
            textStyle = ParksideTextStyles.getSmallTextStyle(),
            shape = getQuaroRiaShape()
        )
    }

    /**
     * These values match primaryLightStyle exactly, but they are written separately, so an edit to
     * one does not reach the other.
     */
    @Composable
    override fun primaryDarkStyle(): ButtonStyle {
        val accentColors = ParksideAccentColors
        val secColors = ParksideSecondaryColors
        return ButtonStyle(
            enabled = ButtonColors(
                textColor = accentColors.getAccentColor1(),
                backgroundColor = secColors.getSecondaryShade0()
            ),
            pressed = ButtonColors(
                textColor = accentColors.getAccentColor4(),
                backgroundColor = secColors.getSecondaryShade0()
            ),
            disabled = ButtonColors(
                textColor = secColors.getSecondaryShade3(),
                backgroundColor = secColors.getSecondaryShade2()
            ),
            textStyle = ParksideTextStyles.getSmallTextStyle(),
            shape = getQuaroRiaShape()
        )
    }

    @Composable
    override fun primaryLightStyle(): ButtonStyle {
        val accentColors = ParksideAccentColors
        val secColors = ParksideSecondaryColors
        return ButtonStyle(
            enabled = ButtonColors(
                textColor = accentColors.getAccentColor1(),
                backgroundColor = secColors.getSecondaryShade0()
            ),
            pressed = ButtonColors(
                textColor = accentColors.getAccentColor4(),
                backgroundColor = secColors.getSecondaryShade0()
            ),
            disabled = ButtonColors(
                textColor = secColors.getSecondaryShade3(),
                backgroundColor = secColors.getSecondaryShade2()
            ),
            textStyle = ParksideTextStyles.getSmallTextStyle(),
            shape = getQuaroRiaShape()
        )
    }

    /**
     * Text stays NeutralShade10 in all states. As in secondaryLightStyle, the border colour always
     * equals the background colour.
     */
    @Composable
    override fun secondaryDarkStyle(): ButtonStyle {
        val neutralColors = ParksideNeutralColors
        val whiteColor = ParksideWhiteColors
        val accentColor = ParksideAccentColors
        return ButtonStyle(
            enabled = ButtonColors(
                textColor = neutralColors.getNeutralShade10(),
                backgroundColor = whiteColor.getWhite(),
                borderColor = whiteColor.getWhite()
            ),
            pressed = ButtonColors(
                textColor = neutralColors.getNeutralShade10(),
                backgroundColor = accentColor.getAccentColor3(),
                borderColor = accentColor.getAccentColor3()
            ),
            disabled = ButtonColors(
                textColor = neutralColors.getNeutralShade10(),
                backgroundColor = neutralColors.getNeutralShade2(),
                borderColor = neutralColors.getNeutralShade2()
            ),
            borderWidth = QuaroRiaDimens.secondaryDarkDp.dp,
            textStyle = ParksideTextStyles.getSmallTextStyle(),
            shape = getQuaroRiaShape()
        )
    }
}
