package app.scroll

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope

/**
 * State of a component whose scrolling logic is supplied by the implementor.
 */
interface ScrollableState {
    /**
     * Runs [block] in a [ScrollScope] with the given [scrollPriority].
     */
    suspend fun scroll(
        scrollPriority: MutatePriority = MutatePriority.Default,
        block: suspend ScrollScope.() -> Unit
    )

    /**
     * Dispatches a raw scroll [delta].
     *
     * @return the amount of scroll consumed
     */
    fun dispatchRawDelta(delta: Float): Float

    /**
     * Whether this [ScrollableState] is currently scrolling
     */
    val isScrollInProgress: Boolean

    /**
     * Whether this [ScrollableState] can scroll forward; true unless overridden
     */
    val canScrollForward: Boolean get() = true

    /**
     * Whether this [ScrollableState] can scroll backward; true unless overridden
     */
    val canScrollBackward: Boolean get() = true
}
