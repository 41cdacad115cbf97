package app.auth

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import timber.log.Timber
import android.webkit.CookieManager

/**
 * Simple [CookieJar] implementation that uses the
 * [CookieManager] from [WebView] to store / access cookies.
 */
class WebViewCookieJar : CookieJar {

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        // Load cookies from the webview cookie manager
        val cookies = CookieManager.getInstance().getCookie(url.toString())
        // Splits on commas and semicolons, trims spaces and control characters, and drops pieces
        // that fail to parse.
        return cookies?.split("[,;]".toRegex())
            ?.mapNotNull { Cookie.parse(url, it.trim { char -> char <= ' ' }) }
            ?: emptyList()
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val instance = CookieManager.getInstance()
        cookies.forEach {
            instance.setCookie(url.toString(), it.toString())
            Timber.i("Write Cookies: $url" )
        }
        // Flushes once after the batch so written cookies are persisted to storage.
        instance.flush()
    }
}
