package app.bestseller

import F.a_2
import androidx.compose.runtime.Composable
import app.ui.compose.LoadingSpinner

/**
 * Composable content shown by the bestseller overview.
 */
object ComposableSingletons {
    /**
     * Kept in an object, so the same lambda instance is reused on every call.
     */
    val bestsellerOverviewLambda: @Composable a_2.() -> Unit = {
        LoadingSpinner()
    }
}
