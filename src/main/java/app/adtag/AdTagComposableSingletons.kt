/*
 * Holds two fixed composable lambdas: one draws nothing, the other shows an "OK" label in a row.
 */
package app.adtag

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object AdTagComposableSingletons {
    val lambda1: @Composable () -> Unit = {}

    val lambda2: @Composable RowScope.() -> Unit = {
        Text(text = "OK")
    }
}
