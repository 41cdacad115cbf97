/*
 * Maps a deep-link URL to a DeepLinkDestination entirely on the device. resolveUrl parses the URL
 * and tries each matcher in a fixed order, building the destination for the first one that
 * applies. Any other valid URL falls back to a web view, and anything else throws
 * DeepLinkResolvingFailedException. The scheme rewrite at the bottom feeds the MelmeVia and
 * web-view cases.
 */
package com.velvevex.mobile.common.deeplink.resolver

import android.net.Uri
import android.webkit.URLUtil

import com.velvevex.mobile.common.deeplink.DeepLinkDestination
import com.velvevex.mobile.common.deeplink.cart.CheckoutDeepLink
import com.velvevex.mobile.common.deeplink.exception.DeepLinkResolvingFailedException
import com.velvevex.mobile.common.deeplink.live.MelmeviaDeepLink
import com.velvevex.mobile.common.deeplink.mapper.appfunction.getCheckoutReturnUrl
import com.velvevex.mobile.common.deeplink.mapper.appfunction.getDeepLinkFromAppFunction
import com.velvevex.mobile.common.deeplink.mapper.appfunction.getMenuItemType
import com.velvevex.mobile.common.deeplink.mapper.appfunction.getSearchQuery
import com.velvevex.mobile.common.deeplink.mapper.appfunction.isAppFunction
import com.velvevex.mobile.common.deeplink.mapper.appfunction.isCheckout
import com.velvevex.mobile.common.deeplink.mapper.appfunction.isMelmeVia
import com.velvevex.mobile.common.deeplink.mapper.applink.isSearchAppLink
import com.velvevex.mobile.common.deeplink.mapper.jumpto.getMenuItemTypeFromJumpToUrl
import com.velvevex.mobile.common.deeplink.mapper.jumpto.isJumpToUrl
import com.velvevex.mobile.common.deeplink.mapper.menuitemtype.isMenuItemType
import com.velvevex.mobile.common.deeplink.mapper.menuitemtype.toDeepLink
import com.velvevex.mobile.common.deeplink.product.SearchDeepLink
import com.velvevex.mobile.common.deeplink.web.WebViewDeepLink

import java.net.URLEncoder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeepLinkClientResolver {

    /**
     * Runs on the Default dispatcher, so callers may invoke it from the main thread. The when
     * takes the first matching branch, so for the same uri checkout wins over every later matcher.
     */
    suspend fun resolveUrl(url: String): DeepLinkDestination = withContext(Dispatchers.Default) {
        val replacedUrl = url.replaceLidlAppSchemeWithHttps()
        // Matching uses the original url; only the MelmeVia and web-view branches use the
        // https-rewritten form.
        val uri = Uri.parse(url)

        try {
            when {
                uri.isCheckout() -> CheckoutDeepLink(returnUrl = uri.getCheckoutReturnUrl())
                uri.isMelmeVia() -> MelmeviaDeepLink(url = replacedUrl)
                uri.isJumpToUrl() -> uri.getMenuItemTypeFromJumpToUrl().toDeepLink()
                uri.isAppFunction() -> uri.getDeepLinkFromAppFunction()
                uri.isSearchAppLink() -> SearchDeepLink(query = uri.getSearchQuery())
                // The original url, not the rewritten one, is passed on so its query can adjust
                // the menu destination.
                uri.isMenuItemType() -> uri.getMenuItemType().toDeepLink().applyPropertiesFromUrlQuery(url)
                // Anything still valid after the scheme rewrite opens in the web view, e.g. an
                // unmatched app-scheme link opens as https.
                URLUtil.isValidUrl(replacedUrl) -> {
                    val urlEncoded = URLEncoder.encode(replacedUrl, "utf-8")
                    WebViewDeepLink(url = urlEncoded, showMenu = true)
                }
                else -> {
                    uri.authority
                    throw DeepLinkResolvingFailedException("$url could not be mapped to any destination.")
                }
            }
        } catch (e: UnsupportedOperationException) {
            // A mapper call that throws UnsupportedOperationException is reported the same way as
            // an unmatched url.
            throw DeepLinkResolvingFailedException("$url could not be mapped to any destination.")
        }
    }
}

internal fun String.replaceLidlAppSchemeWithHttps(): String = replace("example-app", "https")
