package app.ui.button

import q0.d_2

/**
 * Data class containing button content
 */
data class ButtonContent(
    val text: String = ButtonLiterals.getContentTextValue(),
    val icon: d_2? = null,
)
