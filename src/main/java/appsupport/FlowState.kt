/*
 * Collects a flow in the given scope into a new StateFlow, which is returned at once.
 */
package appsupport

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

fun <T> Flow<T>.collectToState(scope: CoroutineScope, initialValue: T): MutableStateFlow<T> {
    val state = MutableStateFlow(initialValue)

    // The state holds initialValue until the first emission, and collection ends when the scope is
    // cancelled.
    scope.launch {
        collect(state)
    }

    return state;
}
