package app.focus

import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.ui.focus.FocusTargetNode

/**
 * Stores uncommitted focus states for [FocusTargetNode]s together with a list of pending callbacks.
 */
class FocusStateManager {
    /**
     * Only non-null states are stored; a node with no entry has no uncommitted state.
     */
    private val focusStates = mutableMapOf<FocusTargetNode, FocusState>()
    private var committing = false
    private fun setCommitting() {
        committing = true
    }

    private val callbacks = mutableVectorOf<() -> Unit>()
    /**
     * Callbacks run in the order they were added, before the stored states are cleared, so the
     * next round starts with no callbacks, no states and committing reset.
     */
    private fun executeCallbacks() {
        callbacks.forEach { it.invoke() }
        callbacks.clear()
        focusStates.clear()
        committing = false
    }

    fun getFocusState(focusTargetNode: FocusTargetNode): FocusState? {
        return focusStates[focusTargetNode]
    }

    fun setFocusState(focusTargetNode: FocusTargetNode, focusState: FocusState?) {
        // A null state throws IllegalStateException rather than removing the entry.
        checkNotNull(focusState) { "requires a non-null focus state" }
        focusStates[focusTargetNode] = focusState
    }

    // Hands every node with an uncommitted state back to the node, then drops the stored states.
    private fun detachFocusNodes() {
        focusStates.keys.forEach {
            it.l2()
        }
        focusStates.clear()
        committing = false
    }
}
