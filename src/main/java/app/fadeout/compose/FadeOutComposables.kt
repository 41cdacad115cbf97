/*
 * Holds one shared composable lambda that draws nothing when it is invoked.
 */
package app.fadeout.compose

import androidx.compose.runtime.Composable

object FadeOutComposables {
    val contentLambda: @Composable () -> Unit = {}
}
