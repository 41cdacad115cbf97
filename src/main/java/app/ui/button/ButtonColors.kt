package app.ui.button

import androidx.compose.ui.graphics.Color

/**
 * Color configuration for buttons with different states
 */
data class ButtonColors(
    val backgroundColor: Color,
    val textColor: Color,
    val borderColor: Color? = null,
)
