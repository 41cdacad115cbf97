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
    fun getPrimaryStyle(): ButtonStyle

    @Composable
    fun getSecondaryStyle(): ButtonStyle

    @Composable
    fun getTertiaryStyle(): ButtonStyle

    @Composable
    fun getQuaternaryStyle(): ButtonStyle
}
