/*
 * Lets a plain function act as a LiveData Observer, with onChanged handing each value to that
 * function unchanged.
 */
package com.velvevex.eci.ui.start.view.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class LoginStateObserverAdapter(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    /**
     * Uses the Kotlin property form of getFunctionDelegate. Any FunctionAdapter observer that
     * wraps an equal function is treated as the same observer.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*>
            && other is FunctionAdapter
            && functionDelegate == other.functionDelegate
    }
}
