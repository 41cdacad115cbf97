/*
 * Starts the safe coupon-handler detach as a coroutine on the main dispatcher each time it is
 * invoked.
 */
package com.velvevex.eci.ui.product.overview.view.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LaunchDetachAction(private val fragment: ProductOverviewFragment) : () -> Unit {
    override fun invoke() {
        launchDetach()
    }

    private fun launchDetach() {
        // Each call creates a new scope that is not bound to the fragment's lifecycle, so nothing
        // cancels the launched job.
        CoroutineScope(Dispatchers.Main).launch {
            DetachSafelyJob(fragment).invoke()
        }
    }
}
