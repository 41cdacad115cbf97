/*
 * Wraps a function as a LiveData Observer: each onChanged value goes straight to it, and the same
 * function is the delegate used for equality.
 */
package com.velvevex.eci.ui.shoppingcart.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    // Adapters wrapping the same function are considered equal
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * Hashes the delegate, so adapters that compare equal also share a hash code.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
