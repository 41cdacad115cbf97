/*
 * Serves as a (Int?) -> Unit callback that ignores every value, null included.
 */
package com.velvevex.eci.ui.product.overview.view.fragment

internal object NoOpIntegerConsumer : (Int?) -> Unit {
    override fun invoke(integer: Int?) {
        accept(integer)
    }

    private fun accept(integer: Int?) {
        // empty method
    }
}
