package app.ui.button

import androidx.compose.runtime.Composable

/**
 * Provides the button styles of one flavour.
 */
interface ButtonStyleFactory {
    /**
     * Every getter is composable, so a style can only be obtained during composition.
     */
    @Composable
    fun secondaryLightStyle(): ButtonStyle

    @Composable
    fun primaryDarkStyle(): ButtonStyle

    @Composable
    fun primaryLightStyle(): ButtonStyle

    @Composable
    fun secondaryDarkStyle(): ButtonStyle
}
