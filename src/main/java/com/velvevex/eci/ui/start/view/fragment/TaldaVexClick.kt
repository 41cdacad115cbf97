/*
 * Handles a click on a hero teaser model. Voucher target URLs are posted to the event view model.
 * Other URLs update the search hint and navigate through a resolved deep link. A deep link
 * resolution failure is logged, recorded and sent as a debug event without being rethrown, so the
 * click tracking at the end still runs.
 */
package com.velvevex.eci.ui.start.view.fragment

import android.os.Bundle
import app.firebase.putPairs
import app.logging.Logger
import com.velvevex.mobile.common.deeplink.exception.DeepLinkResolvingFailedException
import com.velvevex.mobile.common.deeplink.extension.navigateToDeepLink
import com.velvevex.mobile.common.deeplink.mapper.appfunction.isVoucherAppFunction
import com.velvevex.mobile.model.remote.teaser.TaldaVexModel

internal class TaldaVexClick(
    private val model: TaldaVexModel,
    private val fragment: StartFragment
) {
    suspend fun run() {
        try {
            if (model.targetUrl.isVoucherAppFunction()) {
                fragment.eventViewModel.postVoucher(model.targetUrl)
            } else {
                // The hint is set before resolve, so it stays changed even when resolving then
                // fails.
                fragment.startViewModel.updateSearchHint(model.title)
                val action = fragment.deepLinkResolver.resolve(model.targetUrl)
                fragment.navigateToDeepLink(action)
            }
        } catch (e: DeepLinkResolvingFailedException) {
            Logger.logError(e)
            fragment.analytics.recordException(e)

            val bundle = Bundle().putPairs("debug_deeplink_url" to model.targetUrl)
            fragment.analytics.trackEvent("debug_deeplink_error", bundle)
        }

        fragment.analyticsManager.trackEvent(
            category = "hero_teaser",
            action = "click",
            label = model.title
        )
        val bundle = Bundle().putPairs("hero_teaser_name" to model.title)
        fragment.analytics.trackEvent("hero_teaser_click", bundle)
    }
}
