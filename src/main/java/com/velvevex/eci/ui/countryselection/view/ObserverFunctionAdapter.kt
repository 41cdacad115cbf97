/*
 * Wraps a lambda as an Observer whose equality and hash come from the wrapped function, so two
 * adapters around the same lambda compare equal.
 */
package com.velvevex.eci.ui.countryselection.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter<T>(private val function: (T?) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return this.function
    }

    override fun equals(other: Any?): Boolean {
        // The other object matches any Observer that is also a FunctionAdapter with an equal
        // delegate.
        return other is Observer<*> && other is FunctionAdapter && this.function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return this.function.hashCode()
    }
}
