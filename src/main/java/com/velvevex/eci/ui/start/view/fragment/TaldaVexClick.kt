package com.velvevex.eci.ui.start.view.fragment

import android.os.Bundle
import app.analytics.trackScreen
import app.firebase.putBundleValues
import app.logging.Logger
import com.velvevex.mobile.common.deeplink.exception.DeepLinkResolvingFailedException
import com.velvevex.mobile.common.deeplink.extension.navigateToDeepLink
import com.velvevex.mobile.common.deeplink.mapper.appfunction.isVoucherAppFunction
import com.velvevex.mobile.model.remote.teaser.TaldaVexModel

internal class TaldaVexClick(
    private val model: TaldaVexModel,
    private val fragment: StartFragment
) {
    /**
     * Voucher targets open directly and skip deep-link resolving. Only
     * DeepLinkResolvingFailedException is caught, so the click tracking below still runs after a
     * failed resolve.
     */
    suspend fun run() {
        try {
            if (isVoucherAppFunction(model.targetUrl)) {
                fragment.teaserSource.openVoucher(model.targetUrl)
            } else {
                // The selected title is reported only for non-voucher targets, and before
                // resolving, so it is recorded even if resolving fails.
                fragment.startViewModel.onTeaserSelected(model.title)
                val action = fragment.deepLinkResolver.resolve(model.targetUrl)
                fragment.navigateToDeepLink(action)
            }
        } catch (e: DeepLinkResolvingFailedException) {
            Logger.logError(e)
            fragment.analytics.trackError(e)

            // The failing target URL travels with the debug event.
            val bundle = Bundle().putBundleValues("debug_deeplink_url" to model.targetUrl)
            fragment.analytics.trackEvent("debug_deeplink_error", bundle)
        }

        trackScreen(
            eventBus = fragment.eventBus,
            type = "hero_teaser",
            name = "click",
            value = model.title
        )
        val bundle = Bundle().putBundleValues("hero_teaser_name" to model.title)
        fragment.analytics.trackEvent("hero_teaser_click", bundle)
    }
}
