package app.bestseller

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import app.ui.compose.LoadingSpinner

/**
 * Composable content shown by the bestseller overview.
 */
object ComposableSingletons {
    /**
     * Kept in an object, so the same lambda instance is reused on every call.
     */
    val bestsellerOverviewLambda: @Composable BoxScope.() -> Unit = {
        LoadingSpinner()
    }
}
