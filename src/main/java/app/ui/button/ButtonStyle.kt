/*
 * Holds one button look's colour sets, border width, text style and shape, and picks among them by
 * enabled and selected state. The colour getters read selected.value, so when they run during
 * composition a change of that MutableState recomposes the reader. getBorderStroke is composable
 * because its fallback reads MaterialTheme.
 */
package app.ui.button

import androidx.compose.material.MaterialTheme
import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class ButtonStyle(
    private val defaultColors: ButtonColors,
    private val activeColors: ButtonColors,
    private val disabledColors: ButtonColors,
    private val borderSize: Dp = ButtonLiterals.borderSize.dp,
    private val textStyle: TextStyle,
    private val shape: Shape
) {
    /**
     * Example: isEnabled=true with selected.value=false gives defaultColors.borderColor; any call
     * with isEnabled=false gives disabledColors.borderColor whatever the selection.
     */
    fun getColor(isEnabled: Boolean, selected: MutableState<Boolean>): Color? =
        when {
            isEnabled && selected.value -> activeColors.borderColor
            isEnabled -> defaultColors.borderColor
            else -> disabledColors.borderColor
        }

    @Composable
    fun getBorderStroke(isEnabled: Boolean, selected: MutableState<Boolean>): BorderStroke {
        val borderColor = getColor(isEnabled, selected)
        val result = borderColor?.let {
            BorderStroke(borderSize, it)
        }
        // Without a border color the stroke falls back to a theme color
        return result ?: BorderStroke(Dp(ButtonLiterals.borderStrokeDp.toFloat()), MaterialTheme.colors.onSurface)
    }
    /**
     * Ignores enabled state; the disabled background is reachable only through getDisabledColors.
     */
    fun getBackgroundColor(selected: MutableState<Boolean>) =
        if (selected.value) activeColors.backgroundColor else defaultColors.backgroundColor

    fun getTextColor(selected: MutableState<Boolean>) =
        if (selected.value) activeColors.textColor else defaultColors.textColor

    /**
     * isEnabled=false returns disabledColors.textColor; otherwise selection picks the active or
     * default text colour.
     */
    fun getTextColorForState(isEnabled: Boolean, selected: MutableState<Boolean>) =
        if (isEnabled) getTextColor(selected) else disabledColors.textColor

    fun getDisabledColors(): ButtonColors = disabledColors
    fun getTextStyle() = textStyle
    fun getShape() = shape
}
