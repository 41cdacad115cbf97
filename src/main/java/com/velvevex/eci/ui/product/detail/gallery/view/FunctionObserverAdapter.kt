/*
 * Wraps a Kotlin lambda as a LiveData Observer that takes its equality and hash from the lambda,
 * so two adapters around the same lambda count as the same observer.
 */
package com.velvevex.eci.ui.product.detail.gallery.view

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        return function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equal only to another Observer that is also a FunctionAdapter with an equal delegate.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
