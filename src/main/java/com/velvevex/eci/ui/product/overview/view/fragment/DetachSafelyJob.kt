/*
 * Detaches the fragment's coupon handler from its activity and logs the error instead of crashing
 * if that fails.
 */
package com.velvevex.eci.ui.product.overview.view.fragment

import logging.Logger

internal class DetachSafelyJob(private val fragment: ProductOverviewFragment) {
    @Suppress("UNUSED")
    suspend operator fun invoke() {
        try {
            fragment.couponHandler.detachFromActivity()
        } catch (e: IllegalStateException) {
            Logger.e(e, "seams that fragment was already detached from activity")
        }
    }
}
