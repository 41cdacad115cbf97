package theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import ui.theme.BlackWhiteColors
import ui.theme.GreenColors

/**
 * The app's Compose theme: Material colours from the palette of ui.theme.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colors = lightColors(
            primary = GreenColors.primary,
            primaryVariant = GreenColors.secondary,
            background = BlackWhiteColors.white,
            surface = BlackWhiteColors.white,
        ),
        content = content,
    )
}

/**
 * Hosts a piece of product detail content in the app's theme.
 */
@Composable
fun ContentHost(content: @Composable () -> Unit) = AppTheme(content)
