/*
 * WebView setup helpers: dark-mode settings matched to the system night mode, a client that logs
 * loads, reports main-frame failures and may keep navigation in the view, and a touch listener
 * that stops drag scrolling. configureWebView owns the WebViewClient, so calling it again replaces
 * the earlier client with one built from the new arguments.
 */
package app.ui.helpers

import android.content.res.Configuration
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import logging.Logger

fun WebView.applyDarkMode(allowDarkenContent: Boolean) {
    // Nothing is changed unless isForceDarkSupported() is true and the caller allows darkening.
    if (isForceDarkSupported() && allowDarkenContent) {
        // Algorithmic darkening is tried first; darkening is allowed only when night mode is on.
        if (WebViewFeature.isFeatureSupported("ALGORITHMIC_DARKENING")) {
            val currentNightMode: Int =
                getContext().getResources().getConfiguration().uiMode and Configuration.UI_MODE_NIGHT_MASK
            if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
                val isNightMode = true
                WebSettingsCompat.setAlgorithmicDarkeningAllowed(getSettings(), isNightMode)
            } else {
                val isDarkMode = false
                WebSettingsCompat.setAlgorithmicDarkeningAllowed(getSettings(), isDarkMode)
            }
        } else if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
            val currentNightMode: Int =
                getContext().getResources().getConfiguration().uiMode and Configuration.UI_MODE_NIGHT_MASK
            if (currentNightMode == Configuration.UI_MODE_NIGHT_UNDEFINED ||
                currentNightMode == Configuration.UI_MODE_NIGHT_NO
            ) {
                WebSettingsCompat.setForceDark(getSettings(), WebSettingsCompat.FORCE_DARK_OFF)
            } else if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
                WebSettingsCompat.setForceDark(getSettings(), WebSettingsCompat.FORCE_DARK_ON)
            }
        }
    }
}

fun WebView.configureWebView(loadInView: Boolean, versionString: String, errorCallback: (Uri?) -> Unit) {
    getSettings().setSupportZoom(false)
    // Appends the client suffix to the current user agent once, so a WebView configured again on
    // rebind keeps a single suffix.
    val clientSuffix = " | Acme Android Client " + versionString
    if (!getSettings().getUserAgentString().endsWith(clientSuffix)) {
        getSettings().setUserAgentString(getSettings().getUserAgentString() + clientSuffix)
    }
    setWebViewClient(object : WebViewClient() {

        override fun onPageFinished(webView: WebView?, url: String?) {
            // Logs each page finish with its URL.
            Logger.instance.info("Loaded TaldaVex for: $url")
        }

        override fun onReceivedError(webView: WebView?, webResourceRequest: WebResourceRequest?,
                                     webResourceError: WebResourceError?,) {
            // This also fires for failed subresources, so only main-frame failures reach the
            // callback.
            Logger.instance.logException(Throwable("Failure in loading: ${webResourceRequest?.url}"))
            if (webResourceRequest?.isForMainFrame == true) {
                errorCallback(webResourceRequest.url)
            }
        }

        override fun shouldOverrideUrlLoading(webView: WebView?, url: WebResourceRequest?,): Boolean {
            // With loadInView set, the target is loaded in this same view with salesChannel=05
            // added, and true cancels the original navigation; false lets the WebView load it
            // normally.
            return if (loadInView) {
                webView?.loadUrl(url?.url?.addSalesChannel().toString())
                true
            } else {
                false
            }
        }
    })
}

fun WebView.blockScrollTouch() {
    setOnTouchListener(object : View.OnTouchListener {
        override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
            // An up event triggers performClick and still returns false, so the WebView also
            // receives it.
            if (motionEvent?.action == MotionEvent.ACTION_UP) {
                view?.performClick()
            } else if (motionEvent?.action == MotionEvent.ACTION_MOVE) {
                return true
            }
            return false
        }
    })
}
