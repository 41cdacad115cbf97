/*
 * Lets a plain function act as a LiveData Observer by forwarding every value to it. Equality and
 * hashing come from the wrapped function, so two wrappers around one function count as the same
 * observer wherever observers are compared with equals.
 */
package app.flyer2

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserverAdapter<P0>(private val function: (P0) -> Unit) : Observer<P0>, FunctionAdapter {
    override fun onChanged(value: P0) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false

    /**
     * The hash comes from the same function that equals compares, so the two stay consistent.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
