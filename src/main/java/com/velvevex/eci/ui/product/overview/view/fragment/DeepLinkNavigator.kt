/*
 * Handles a teaser tap as a suspend block: voucher app-function URLs go to the fragment's coupon
 * handler, and any other URL is resolved to a deep link and navigated to.
 */
package com.velvevex.eci.ui.product.overview.view.fragment

import android.os.Bundle
import bundle.putPairs
import com.velvevex.eci.service.viewstatemodel.productoverview.EmotionalTeaserModel
import com.velvevex.mobile.common.deeplink.exception.DeepLinkResolvingFailedException
import com.velvevex.mobile.common.deeplink.extension.navigateToDeepLink
import com.velvevex.mobile.common.deeplink.mapper.appfunction.isVoucherAppFunction
import kotlinx.coroutines.CoroutineScope
import logging.Logger

internal class DeepLinkNavigator(
    private val model: EmotionalTeaserModel,
    private val fragment: ProductOverviewFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            if (model.targetUrl.isVoucherAppFunction()) {
                fragment.couponHandler.handle(model.targetUrl)
            } else {
                fragment.navigateToDeepLink(fragment.deepLinkResolver.resolve(model.targetUrl))
            }
        } catch (e: DeepLinkResolvingFailedException) {
            Logger.instance.d(e)
            fragment.analytics.logEvent(
                "debug_deeplink_error",
                Bundle().putPairs("debug_deeplink_url" to model.targetUrl),
            )
        }
    }
}
