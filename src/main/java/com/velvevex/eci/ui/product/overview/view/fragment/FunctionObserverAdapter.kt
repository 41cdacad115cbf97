/*
 * Wraps a nullable-value function as a LiveData observer that forwards every change to that
 * function.
 */
package com.velvevex.eci.ui.product.overview.view.fragment

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserverAdapter<T>(private val delegate: (T?) -> Unit) : Observer<T?>, FunctionAdapter {
    override fun onChanged(value: T?) {
        delegate.invoke(value)
    }

    override val functionDelegate: Function<*> get() = delegate

    /**
     * Equality and hash depend only on the wrapped function. A new adapter around the same
     * function therefore equals one already registered, for example when removing it.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
