package app.scroll

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState

/**
 * Creates the default [ScrollableState] backed by [consumeScrollDelta].
 */
fun ScrollableState(consumeScrollDelta: (Float) -> Float): ScrollableState =
    DefaultScrollableState(consumeScrollDelta = consumeScrollDelta)

/**
 * Creates and remembers a [ScrollableState] that always calls the latest [consumeScrollDelta].
 */
@Composable
internal fun rememberScrollableState(consumeScrollDelta: (Float) -> Float): ScrollableState {
    // The remembered state survives recomposition but always calls the newest lambda, so a new
    // consumeScrollDelta does not recreate it.
    val latest = rememberUpdatedState(consumeScrollDelta)
    return remember { ScrollableState { latest.value.invoke(it) } }
}
