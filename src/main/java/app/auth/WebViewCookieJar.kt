package app.auth

import Oh.m_2
import Oh.n_2
import Oh.v_2
import android.webkit.CookieManager

/**
 * Simple [n_2] implementation that uses the
 * [CookieManager] from [WebView] to store / access cookies.
 */
class WebViewCookieJar : n_2 {

    override fun a(url: v_2): List<m_2> {
        // Load cookies from the webview cookie manager
        val cookies = CookieManager.getInstance().getCookie(url.toString())
        // Splits on commas and semicolons, trims spaces and control characters, and drops pieces
        // that fail to parse.
        return cookies?.split("[,;]".toRegex())
            ?.mapNotNull { m_2.j.c(url, it.trim { char -> char <= ' ' }) }
            ?: emptyList()
    }

    override fun b(url: v_2, cookies: List<m_2>) {
        val instance = CookieManager.getInstance()
        cookies.forEach {
            instance.setCookie(url.toString(), it.toString())
            Ti.a_2.a.i("Write Cookies: $url" )
        }
        // Flushes once after the batch so written cookies are persisted to storage.
        instance.flush()
    }
}
