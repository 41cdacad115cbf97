package app.csrf.webview

import android.webkit.JavascriptInterface

/**
 * JS Interface which listens for CSRF token responses and provides then back to the client.
 */
class CsrfResponseHandler(private val onCSRFTokenReceived: (String) -> Unit) {

    @JavascriptInterface
    fun onAjaxResponse(response: String) {
        // Responses that don't match are ignored, and the callback is not run for them.
        if (isCsrfTokenResponse(response)) onCSRFTokenReceived(extractToken(response))
    }

    fun isCsrfTokenResponse(response: String): Boolean {
        return response.contains("/csrf-token?_=")
    }

    /**
     * The script sends the body, then "|||", then the URL; the token is the text before it with
     * quotes removed.
     */
    fun extractToken(response: String): String {
        return response
            .split("|||")
            .first()
            .replace("\"", "")
    }
}
