/*
 * Exposes onNewData to page JavaScript and forwards each string to the callback.
 */
package app.web

import android.webkit.JavascriptInterface

class MelmeViaBridge(private val onMelmeViaData: (json: String) -> Unit) {
    @JavascriptInterface
    fun onNewData(data: String) {
        onMelmeViaData(data)
    }
}
