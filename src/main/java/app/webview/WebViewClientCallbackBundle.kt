package app.webview

import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import kotlin.reflect.KFunction

/**
 * A bundle of callbacks used by the web view client.
 */
data class WebViewClientCallbackBundle(
    val ssoLoginContract: KFunction<Unit>,
    val onSelfServiceUrl: (Uri) -> Unit,
    val onSslError: (String, SslErrorHandler?, SslError?) -> Unit,
    val startActivityCallback: (Intent) -> Unit,
    val onPdfUrl: (String) -> Unit,
)
