/*
 * Renders primary and secondary buttons through one shared private template that takes a
 * flavour-specific style and a text/icon content pair. Each public button picks its style from the
 * flavour's style provider, choosing the dark or light variant, then hands text, icon, click
 * handler and enabled flag to the template. The template tracks focus and press through a shared
 * interaction source and feeds the resulting selected state into every style lookup for colors,
 * border and icon tint.
 */
package app.ui.button

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import app.flavour.Flavour
import app.flavour.FlavourProvider
import androidx.compose.ui.graphics.painter.Painter

/**
 * Base button composable shared by the primary and secondary buttons
 */
@Composable
private fun ButtonTemplate(
    modifier: Modifier = Modifier,
    content: ButtonContent,
    onClick: () -> Unit,
    enabled: Boolean = ButtonTemplateLiterals.isEnabled,
    style: ButtonStyle,
) {
    // Holds whether the button counts as selected; the style getters receive this state object
    // rather than a plain Boolean.
    val isSelected = remember { mutableStateOf(ButtonTemplateLiterals.isSelected) }
    val focusRequester = FocusRequester()
    // Remembered so the same source is passed to both the focusable modifier and the Button,
    // letting their focus and press events land in one place.
    val interactionSource = remember { MutableInteractionSource() }

    // Update selection state based on press and focus interactions
    val isPressed = interactionSource.collectIsPressedAsState()
    // Reassigned on every recomposition, so selected is true while the button is focused or
    // pressed, e.g. pressed but unfocused gives true, and neither gives false.
    isSelected.value =
        interactionSource.collectIsFocusedAsState().value || isPressed.value

    // Enabled colors depend on selection, while disabled colors come from the style's fixed
    // disabled pair; the border also considers both enabled and selection.
    Button(
        onClick = onClick,
        modifier =
        modifier
            .focusRequester(focusRequester)
            .focusable(interactionSource = interactionSource),
        enabled = enabled,
        interactionSource = interactionSource,
        colors =
        ButtonDefaults.buttonColors(
            backgroundColor = style.getBackgroundColor(isSelected),
            contentColor = style.getTextColor(isSelected),
            disabledBackgroundColor = style.getDisabledColors().backgroundColor,
            disabledContentColor = style.getDisabledColors().textColor,
        ),
        border = style.getBorderStroke(enabled, isSelected),
        shape = style.getShape(),
    ) {
        // The icon comes before the text and is tinted from enabled and selection together,
        // matching the text color logic for the current state.
        content.icon?.let {
            Icon(
                it,
                contentDescription = null,
                tint =
                style.getTextColorForState(
                    enabled,
                    isSelected,
                ),
            )
        }

        // The 8dp gap appears only when both an icon and non-empty text are present, so icon-only
        // or text-only buttons have no spacer.
        if (content.icon != null && content.text.isNotEmpty()) {
            Spacer(Modifier.width(8.dp))
        }

        // Empty text skips the Text entirely, so an icon-only button also gets no end padding.
        if (content.text.isNotEmpty()) {
            Text(
                text = content.text,
                modifier = Modifier.padding(
                    end = ButtonTemplateLiterals.padding.dp,
                ),
                style = style.getTextStyle(),
            )
        }
    }
}

/**
 * Primary button with unified theme support
 */
@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    text: String = ButtonTemplateLiterals.primaryText,
    icon: Painter? = null,
    onClick: () -> Unit,
    enabled: Boolean = ButtonTemplateLiterals.primaryEnabled,
    flavour: Flavour = FlavourProvider.getDefaultFlavour(),
    darkTheme: Boolean = isSystemInDarkTheme(),
) {
    val buttonStyleProvider = ButtonStyleProvider.forFlavour(flavour)
    // Dark or light is chosen from the darkTheme argument, which defaults to the system setting.
    val buttonStyle =
        if (darkTheme) {
            buttonStyleProvider.primaryDarkStyle()
        } else {
            buttonStyleProvider.primaryLightStyle()
        }

    ButtonTemplate(
        modifier = modifier,
        content = ButtonContent(text, icon),
        onClick = onClick,
        enabled = enabled,
        style = buttonStyle,
    )
}

/**
 * Secondary button with unified theme support
 */
@Composable
fun SecondaryButton(
    modifier: Modifier = Modifier,
    text: String = ButtonTemplateLiterals.secondaryText,
    icon: Painter? = null,
    onClick: () -> Unit,
    enabled: Boolean = ButtonTemplateLiterals.secondaryEnabled,
    flavour: Flavour = FlavourProvider.getDefaultFlavour(),
    darkTheme: Boolean = isSystemInDarkTheme(),
) {
    val buttonStyleProvider = ButtonStyleProvider.forFlavour(flavour)
    // Same selection as the primary button, but from the provider's secondary style pair.
    val buttonStyle =
        if (darkTheme) {
            buttonStyleProvider.secondaryDarkStyle()
        } else {
            buttonStyleProvider.secondaryLightStyle()
        }

    ButtonTemplate(
        modifier = modifier,
        content = ButtonContent(text, icon),
        onClick = onClick,
        enabled = enabled,
        style = buttonStyle,
    )
}
