package com.velvevex.eci.ui.shoppingcart.viewmodel

/**
 * Wraps a () -> Unit callback and forwards each invocation to it.
 */
internal class UnitCallbackAdapter(private val callback: () -> Unit) : () -> Unit {
    /**
     * Forwards exactly once per call and keeps no state between calls.
     */
    override fun invoke() {
        callback.invoke()
    }
}
