/*
 * Passes an SSL error to the shared callback bundle first, then reports it to the checkout view
 * model.
 */
package com.velvevex.eci.ui.checkout.view

import android.net.http.SslError
import android.webkit.SslErrorHandler
import app.webview.WebViewClientCallbackBundle

internal class SslErrorCallback(
    private val callbackBundle: WebViewClientCallbackBundle,
    private val fragment: MgmCheckoutFragment
) : (String, SslErrorHandler?, SslError?) -> Unit {

    override operator fun invoke(url: String, handler: SslErrorHandler?, error: SslError?) {
        callbackBundle.onSslError(url, handler, error)
        // The handler and error may be null and are passed on as received.
        MgmCheckoutFragment.viewModelOf(fragment).reportSslError(url, error)
    }
}
