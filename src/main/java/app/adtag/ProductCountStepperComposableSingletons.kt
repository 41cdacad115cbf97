/*
 * Holds one fixed composable that shows an integer as centred, accent-coloured, 16-size headline
 * text.
 */
package app.adtag

import androidx.compose.ui.text.style.TextAlign
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import resources.AppResources
import ui.theme.HeadlineTextStyles

object ProductCountStepperComposableSingletons {
    /**
     * It runs inside animated content, receiving the current target value, and renders that value
     * as text.
     */
    val lambda1: @Composable AnimatedContentScope.(Int) -> Unit = { it ->
        Text(
            text = it.toString(),
            color = colorResource(AppResources.accent),
            textAlign = TextAlign.Center,
            style = HeadlineTextStyles.size16,
        )
    }
}
