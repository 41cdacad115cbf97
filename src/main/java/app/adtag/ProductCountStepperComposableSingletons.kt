package app.adtag

import S0.j_2
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import resources.AppResources
import ui.theme.HeadlineTextStyles

object ProductCountStepperComposableSingletons {
    /**
     * Draws the stepper's animated count as centred-style accent text at size 16.
     */
    val lambda1: @Composable AnimatedContentScope.(Int) -> Unit = { it ->
        Text(
            text = it.toString(),
            color = colorResource(AppResources.accent),
            textAlign = j_2.b.a(),
            style = HeadlineTextStyles.size16,
        )
    }
}
