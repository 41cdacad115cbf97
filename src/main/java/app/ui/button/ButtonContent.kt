package app.ui.button

import androidx.compose.ui.graphics.painter.Painter

/**
 * Data class containing button content
 */
data class ButtonContent(
    val text: String = ButtonLiterals.contentTextValue,
    val icon: Painter? = null,
)
