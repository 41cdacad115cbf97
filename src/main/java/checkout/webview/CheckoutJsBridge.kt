package checkout.webview

import android.webkit.JavascriptInterface

class CheckoutJsBridge(
    private val onReceivedUserId: (String) -> Unit,
    private val onShowWebViewDialog: (String) -> Unit,
    private val onCheckoutCompleted: (String) -> Unit
) {

    /**
     * Called from JS with a URL that is passed on to [onShowWebViewDialog].
     */
    @JavascriptInterface
    fun onBlank(url: String): Boolean {
        onShowWebViewDialog(url)
        // JavaScript always gets false back, after the URL has been handed on.
        return false
    }

    /**
     * Called from JS with the basket, which is passed on to [onCheckoutCompleted].
     */
    @JavascriptInterface
    fun onModifiedBasket(basket: String) {
        onCheckoutCompleted(basket)
    }

    /**
     * Called from JS with the user ID, which is passed on to [onReceivedUserId].
     */
    @JavascriptInterface
    fun onUserId(userId: String) {
        onReceivedUserId(userId)
    }
}
