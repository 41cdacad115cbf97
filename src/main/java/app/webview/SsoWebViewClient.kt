/*
 * Routes WebView navigation. shouldOverrideUrlLoading tests each requested URL against an ordered
 * series of rules. On the first match it passes the URL to a callback in
 * WebViewClientCallbackBundle and returns true, so the WebView does not load it. URLs that match
 * no rule fall through to the default WebViewClient handling. SSL errors go to the bundle's
 * callback whenever the view has a URL.
 */
package app.webview

import android.content.Context
import android.content.Intent
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.checkout4.CheckoutViewModel
import app.device.isPackageEnabled
import app.ui.helpers.isPdfUrl
import auth.sso.login.SsoLoginViewModel

open class SsoWebViewClient(
    private val context: Context?,
    private val vmSso: SsoLoginViewModel,
    private val vmWebViewBase: CheckoutViewModel,
    private val callbackBundle: WebViewClientCallbackBundle,
) : WebViewClient() {

    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?,
    ) {
        // When the view has no current URL, the default handler runs instead of the callback.
        view?.url?.let { url ->
            callbackBundle.onSslError(url, handler, error)
        } ?: super.onReceivedSslError(view, handler, error)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // The checks run in this order: SSO, account URLs, native intents, then scheme and PDF
        // checks. A URL that matches several rules goes only to the first.
        request?.url?.let { uri ->
            uri.toString().let { urlString ->
                if (vmSso.isSsoAvailable() && vmSso.isSsoUrl(urlString)) {
                    // The KFunction<Unit> is cast to a one-argument function so that the resolved
                    // auth type can be passed to it, and the cast is not checked.
                    @Suppress("UNCHECKED_CAST")
                    (callbackBundle.ssoLoginContract as (Any?) -> Unit)
                        .invoke(vmSso.resolveAuthType(urlString))
                    return true
                }
                if (vmWebViewBase.isAccountUrl(urlString)) {
                    callbackBundle.onSelfServiceUrl(uri)
                    return true
                }
                (vmWebViewBase.intentUtils.createNativeIntent(context, urlString))?.let {
                    callbackBundle.startActivityCallback(it)
                    return true
                }
                // This returns true even when the package is not enabled, so the link is neither
                // opened nor loaded in the WebView.
                if (urlString.startsWith("com.adobe.reader")) {
                    if (context?.isPackageEnabled("com.adobe.reader") == true) {
                        callbackBundle.startActivityCallback(Intent(Intent.ACTION_VIEW, uri))
                    }
                    return true
                }
                if (urlString.startsWith("mailto:")) {
                    callbackBundle.startActivityCallback(Intent(Intent.ACTION_SENDTO, uri))
                    return true
                }
                if (urlString.startsWith("tel:")) {
                    callbackBundle.startActivityCallback(Intent(Intent.ACTION_DIAL, uri))
                    return true
                }
                if (urlString.isPdfUrl) {
                    callbackBundle.onPdfUrl(urlString)
                    return true
                }
            }
        }
        return super.shouldOverrideUrlLoading(view, request)
    }
}
