/*
 * Turns a lambda into a LiveData Observer, and every value delivered to onChanged is passed on to
 * the lambda.
 */
package com.velvevex.eci.ui.start.view.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class ResultObserverAdapter(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    /**
     * The comparison uses only the wrapped function, consistent with hashCode, so two adapters
     * built around one lambda count as one observer.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*>
            && other is FunctionAdapter
            && getFunctionDelegate() == other.getFunctionDelegate()
    }
}
