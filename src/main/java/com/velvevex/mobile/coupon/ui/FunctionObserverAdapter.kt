package com.velvevex.mobile.coupon.ui

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a function as an [Observer]; equality and hash code follow the wrapped function.
 */
internal class FunctionObserverAdapter<T : Any>(
  private val function: (T?) -> Unit
) : Observer<T?>, FunctionAdapter {
  override fun onChanged(value: T?) = function(value)
  override fun getFunctionDelegate(): Function<*> = function

  /**
   * Equal to any Observer that is also a FunctionAdapter wrapping the same function, so a fresh
   * wrapper matches an earlier one.
   */
  override fun equals(other: Any?): Boolean = when {
    other !is Observer<*> -> false
    other !is FunctionAdapter -> false
    else -> functionDelegate == other.functionDelegate
  }

  override fun hashCode(): Int = functionDelegate.hashCode()
}
