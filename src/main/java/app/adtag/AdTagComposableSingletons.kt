package app.adtag

import F.z_2
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Shared lambdas kept as single instances. lambda1 draws nothing.
 */
object AdTagComposableSingletons {
    val lambda1: @Composable () -> Unit = {}

    val lambda2: @Composable z_2.() -> Unit = {
        Text(text = "OK")
    }
}
