/*
 * Processes a campaign URL for MainActivity. Hosts on a fixed list turn on analytics session
 * control, and every non-empty URL is saved to local config with a timestamp before the campaign
 * params are refreshed. The parsed Uri then goes to the view model, and the code branches on the
 * appFunction query parameter. Any other or missing value is resolved to a destination by the view
 * model's resolver and handled on the main dispatcher. When no uncaught exception occurs, the
 * OpeningDeepLink preference is cleared at the end.
 */
package com.velvevex.mobile.app.main.ui.activitiy

import android.net.Uri
import android.os.Bundle
import app.firebase.putPairs
import com.velvevex.mobile.common.deeplink.exception.DeepLinkResolvingFailedException
import com.velvevex.mobile.common.deeplink.exception.UrlResolverNoContentException
import app.ui.helpers.isNotNullOrEmpty
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.abtest.Preference
import timber.log.Timber

suspend fun MainActivity.deepLinkCoroutine(campaignUrl: String) {
    if (campaignUrl.isNotNullOrEmpty()) {
        val deepLink = Uri.parse(campaignUrl)
        // Only these three hosts turn on session control; URLs with other hosts still go through
        // all the steps below.
        if (deepLink.host == "www.first-shop.example" ||
            deepLink.host == "www.second-shop.example" ||
            deepLink.host == "www.third-shop.example"
        ) {
            analyticsManager.setSessionControl(true)
        }
        configManager.updateLocalConfig(Preference.EvreToCampaignUrl(campaignUrl))
        // The timestamp is the current wall-clock time in milliseconds, stored as a string and
        // written after the URL.
        configManager.updateLocalConfig(
            Preference.EvreToCampaignUrlTimestamp(Calendar.getInstance().timeInMillis.toString()),
        )
        analyticsManager.refreshCampaignParams()
        val hostViewModel = this@deepLinkCoroutine.viewModel
        hostViewModel.handleDeepLink(deepLink)
        // Query parameters cannot be read from opaque URIs
        if (deepLink.isOpaque) {
            val bundle = Bundle().putPairs("debug_deeplink_url" to campaignUrl)
            analytics.trackEvent("debug_deeplink_opaque", bundle)

        } else {
            // A missing appFunction yields null and lands in the else branch, as does any value
            // not listed.
            when (deepLink.getQueryParameter("appFunction")) {
                "voucher" -> hostViewModel.handleVoucherUrl(campaignUrl)

                "push_notifications" -> hostViewModel.observeLifecycle(lifecycle)

                "rating" -> openPlayStore()

                else -> {
                    try {
                        val destination = hostViewModel.getDeepLinkResolver().resolve(campaignUrl, useClientFallback = false)
                        val deepLink = destination.createDeepLink()
                        // Resolution runs in the caller's context; only the URI handling is
                        // switched to the main dispatcher.
                        withContext(Dispatchers.Main) { uriHandlingCoroutine(deepLink) }
                    } catch (ex: DeepLinkResolvingFailedException) {
                        Timber.d(ex)
                        analytics.recordException(ex)
                        val bundle = Bundle().putPairs("debug_deeplink_url" to campaignUrl)
                        analytics.trackEvent("debug_deeplink_error", bundle)
                    } catch (ex: UrlResolverNoContentException) {
                        showNoContentError(ex)
                    }
                }
            }
        }
        configManager.updateLocalConfig(Preference.OpeningDeepLink(""))
    }
}
