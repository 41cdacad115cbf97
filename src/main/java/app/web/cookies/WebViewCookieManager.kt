package app.web.cookies

import java.io.IOException
import java.net.CookieManager
import java.net.CookiePolicy
import java.net.CookieStore
import java.net.URI

/**
 * Routes java.net cookie handling to the WebView cookie jar so HTTP requests and web views share
 * cookies; no store is handed to the base class.
 */
class WebViewCookieManager(cookiePolicy: CookiePolicy?) :
    CookieManager(null, cookiePolicy) {
    private val cookieManager: android.webkit.CookieManager =
        android.webkit.CookieManager.getInstance()

    @Throws(IOException::class)
    override fun put(
        uri: URI?,
        responseHeaders: Map<String, List<String>>?
    ) {
        // make sure our args are valid
        if (uri == null || responseHeaders == null) return

        // go over the headers
        for (headerKey in responseHeaders.keys) {
            // ignore headers which aren't cookie related
            if (headerKey == null || !(headerKey.equals(
                    "Set-Cookie2",
                    ignoreCase = true
                ) || headerKey.equals("Set-Cookie", ignoreCase = true))
            ) continue

            // process each of the headers
            for (headerValue in responseHeaders[headerKey] ?: error("Header is null")) {
                // Each value is stored against the full request URI string.
                cookieManager.setCookie(uri.toString(), headerValue)
            }
        }
    }

    @Throws(IOException::class)
    override fun get(
        uri: URI?,
        requestHeaders: Map<String, List<String>>?
    ): Map<String, List<String>> {
        // make sure our args are valid
        if (uri == null || requestHeaders == null) return emptyMap()

        // Holds at most one "Cookie" entry and stays empty when the WebView has no cookie for this
        // URI.
        val cookies: MutableMap<String, List<String>> = HashMap()
        val value: String? = cookieManager.getCookie(uri.toString())
        if (value != null) {
            cookies["Cookie"] = listOf(value)
        }

        return cookies
    }

    /**
     * Cookies are reachable only through put and get.
     */
    override fun getCookieStore(): CookieStore {
        // direct access to the cookie store is not supported
        throw UnsupportedOperationException()
    }
}
