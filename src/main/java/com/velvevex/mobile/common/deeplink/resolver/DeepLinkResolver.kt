/*
 * Chooses between server-side and on-device resolution of a deep link. resolve first records
 * internal-campaign clicks, then answers search app functions locally. URLs the API resolver
 * claims, or every URL when forced, go to the API. All others use DeepLinkClientResolver, which
 * also serves as the fallback for most API outcomes.
 */
package com.velvevex.mobile.common.deeplink.resolver

import android.net.Uri

import app.analytics4.AnalyticsManager

import com.velvevex.mobile.common.deeplink.DeepLinkDestination
import com.velvevex.mobile.common.deeplink.exception.DeepLinkResolvingFailedException
import com.velvevex.mobile.common.deeplink.exception.UnknownUrlResolverResponseTypeException
import com.velvevex.mobile.common.deeplink.exception.UrlResolverNoContentException
import com.velvevex.mobile.common.deeplink.exception.UrlResolverRequestFailedException
import com.velvevex.mobile.common.deeplink.mapper.appfunction.getInternalCampaignParametersValues
import com.velvevex.mobile.common.deeplink.mapper.appfunction.getSearchQuery
import com.velvevex.mobile.common.deeplink.mapper.appfunction.isInternalCampaign
import com.velvevex.mobile.common.deeplink.product.SearchDeepLink

class DeepLinkResolver(
    private val apiResolver: DeepLinkApiResolver,
    private val clientResolver: DeepLinkClientResolver,
    private val googleAnalyticsUtils: AnalyticsManager,
) {

    suspend fun resolve(
        url: String,
        forceApiResolver: Boolean = false,
        useClientFallback: Boolean = true,
    ): DeepLinkDestination {
        // Tracking happens before any resolving, so the event is sent even when resolving later
        // throws.
        if (url.isInternalCampaign()) {
            googleAnalyticsUtils.trackEvent("internal_campaign", "click", url.getInternalCampaignParametersValues())
        }

        val uri = Uri.parse(url)
        return when {
            // Checked before the API branch, so a search app function never reaches the API, even
            // with forceApiResolver set.
            apiResolver.isSearchAppFunction(uri) -> SearchDeepLink(
                query = uri.getSearchQuery(),
                url = url,
            )
            apiResolver.useUrlResolverApi(uri) || forceApiResolver -> {
                try {
                    // A null API answer falls through to client matching.
                    apiResolver.resolveUrl(url) ?: clientResolver.resolveUrl(url)
                } catch (e: UrlResolverRequestFailedException) {
                    // A failed request is not retried on the device; only the url is kept as the
                    // message.
                    throw DeepLinkResolvingFailedException(url)
                } catch (e: UrlResolverNoContentException) {
                    // Without client fallback, the original no-content exception reaches the
                    // caller.
                    if (useClientFallback) clientResolver.resolveUrl(url) else throw e
                } catch (e: UnknownUrlResolverResponseTypeException) {
                    // Unknown response types always fall back, whatever useClientFallback says.
                    clientResolver.resolveUrl(url)
                }
            }
            else -> clientResolver.resolveUrl(url)
        }
    }
}
