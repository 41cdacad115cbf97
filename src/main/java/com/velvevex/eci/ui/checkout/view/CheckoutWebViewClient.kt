/*
 * Extends the SSO web view client so the checkout page is driven by the fragment's view model.
 * When a page finishes, it reports the URL, injects scripts into internal pages, and then handles
 * checkout-hash, confirmation or other pages. Navigation requests go to the base class first, then
 * to logout, redirect, external-link and sales-channel checks. Each step gets the view model again
 * through MgmCheckoutFragment.viewModelOf.
 */
package com.velvevex.eci.ui.checkout.view

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.fragment.findNavController
import app.checkout2.CheckoutViewModel
import logging.Logger
import auth.sso.login.SsoLoginViewModel
import app.webview.SsoWebViewClient
import app.webview.WebViewClientCallbackBundle

/**
 * Only the fragment is kept as a field; the other arguments go straight to the base class.
 */
class CheckoutWebViewClient(
    ssoLoginViewModel: SsoLoginViewModel,
    private val fragment: MgmCheckoutFragment,
    context: Context,
    checkoutWebViewModel: CheckoutViewModel,
    callbackBundle: WebViewClientCallbackBundle,
) : SsoWebViewClient(context, ssoLoginViewModel, checkoutWebViewModel, callbackBundle) {

    // Runs each script wrapped in an immediately invoked function.
    private fun runJavaScript(webView: WebView?, array: Array<String>) {
        array.forEach {
            // For example, alert(1) becomes (function(){alert(1)})();, so each script's variables
            // stay local to its own function.
            val js = "(function(){$it})();"
            // The result callback is null, so results are discarded, and a null view runs nothing.
            webView?.evaluateJavascript(js, null)
        }
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        // Runs after super on every history change, including reloads.
        fragment.updateSecureFlag(url, MgmCheckoutFragment.viewModelOf(fragment))
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        Logger.i("onPageFinished: %s", url)
        // A null URL stops here after logging, so no state update or script injection happens.
        url ?: return
        MgmCheckoutFragment.viewModelOf(fragment).updateConfirmationState(url)
        if (MgmCheckoutFragment.viewModelOf(fragment).isInternalUrl(url)) {
            runJavaScript(view, MgmCheckoutFragment.viewModelOf(fragment).injectionScripts)
        }
        // Only checkout URLs containing "#" enter this branch; the rest fall through to the
        // confirmation or loading-state cases.
        if (MgmCheckoutFragment.viewModelOf(fragment).isCheckoutUrl2(url) && url.contains("#")) {
            // Only once: go back and re-apply the hash part of the URL.
            if (!MgmCheckoutFragment.isTouchActive(fragment)) {
                // The flag is set before splitting, so it stays set even when there is no second
                // part and nothing is reapplied.
                MgmCheckoutFragment.setTouchActive(fragment, true)
                val split = MgmCheckoutFragment.viewModelOf(fragment).splitFragments(url)
                if (split.size > 1) {
                    view?.goBack()
                    // The fragment is escaped so it cannot leave the script string.
                    val hash = split[1].replace("\\", "\\\\").replace("'", "\\'").replace("%", "\\x25")
                    val uri = "javascript:window.location.hash = '#$hash';"
                    view?.loadUrl(uri)
                }
            }
        } else if (MgmCheckoutFragment.viewModelOf(fragment).isConfirmationUrl(url)) {
            // Passes the innerHTML of the element with id modifiedBasket to
            // MobileUtils.onModifiedBasket in the page.
            view?.loadUrl("javascript:MobileUtils.onModifiedBasket(document.getElementById('modifiedBasket').innerHTML);")
            MgmCheckoutFragment.viewModelOf(fragment).restoreCheckoutState()
        } else {
            // Loading state is cleared only here, so checkout-hash and confirmation pages leave it
            // unchanged.
            MgmCheckoutFragment.viewModelOf(fragment).setLoadingState(false)
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        Logger.i("onPageStarted: $url")

        // The base class sees the page start only when handleCartAction returns false.
        if (!MgmCheckoutFragment.viewModelOf(fragment).handleCartAction(url)) {
            super.onPageStarted(view, url, favicon)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        Logger.i("shouldOverrideUrlLoading: ${request?.url}")
        // If the base class consumes the request, none of the checks below run.
        if (super.shouldOverrideUrlLoading(view, request)) {
            return true
        }
        request?.url?.let { uri ->
            val url = uri.toString()
            // Pops back to the graph's start destination and keeps it, then continues to the
            // checks below instead of returning.
            if (uri.getQueryParameter("contentCode") == "logout") {
                val controller = fragment.findNavController()
                val destination = controller.graph.findStartDestination()
                controller.popBackStack(destination.id, false)
            }
            if (MgmCheckoutFragment.viewModelOf(fragment).checkIndexRedirect(url)) {
                return true
            } else if (MgmCheckoutFragment.viewModelOf(fragment).isExternalUrl(url)) {
                // External URLs go to the fragment, and the web view does not load them itself.
                MgmCheckoutFragment.callLoadUrl(fragment, url)
                return true
            }
            // A non-null rewritten URL is loaded instead, while null lets the WebView load the
            // request unchanged.
            MgmCheckoutFragment.viewModelOf(fragment).addSalesChannel(uri)?.let {
                view?.loadUrl(it)
                return true
            }
        }
        // Also reached when the request or its URL is null.
        return false
    }
}
