/*
 * Calls onSuccess once, for the first URL reported from the page that contains "/confirmation";
 * the confirmed flag makes every later call return false.
 */
package app.payment

import android.webkit.JavascriptInterface

class ConfirmationUrlListener(private val onSuccess: () -> Unit) {
    private var confirmed = false

    @JavascriptInterface
    fun onAsyncLoadComplete(url: String): Boolean {
        if (!confirmed && url.contains("/confirmation")) {
            confirmed = true
            onSuccess()
            return true
        }
        return false
    }
}
