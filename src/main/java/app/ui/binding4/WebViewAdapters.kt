/*
 * Binds the allowDarkenContent attribute on a WebView to the applyDarkMode helper, passing the
 * flag through unchanged.
 */
package app.ui.binding4

import android.webkit.WebView
import androidx.databinding.BindingAdapter
import app.ui.helpers.applyDarkMode

object WebViewAdapters {

    @JvmStatic
    @BindingAdapter("allowDarkenContent")
    fun applyDarkening(webView: WebView, allowDarkenContent: Boolean) {
        webView.applyDarkMode(allowDarkenContent)
    }
}
