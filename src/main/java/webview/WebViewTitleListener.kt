package webview

import android.webkit.WebView

/**
 * Listener to receive title updates from a WebView.
 */
fun interface WebViewTitleListener {

    /**
     * Gets called when the title of the WebView is received from the web page.
     *
     * @param webView the corresponding WebView
     * @param url the current loading URL of the WebView
     * @param title the title of the current loading page of the WebView
     */
    fun onTitleReceived(webView: WebView, url: String, title: String)
}
