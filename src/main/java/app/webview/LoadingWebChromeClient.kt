/*
 * Sends page-load progress to the isLoading callback: true while progress is below 100, false once
 * it reaches 100.
 */
package app.webview

import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Reports whether the page is still loading.
 */
open class LoadingWebChromeClient constructor(private val isLoading: (Boolean) -> Unit) :
    WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        isLoading(newProgress < 100)
    }
}
