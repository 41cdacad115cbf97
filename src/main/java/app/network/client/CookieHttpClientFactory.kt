/*
 * Builds a client, on the shared builder, whose cookies are kept by a WebViewCookieManager that
 * accepts all cookies.
 */
package app.network.client

import okhttp3.OkHttpClient
import okhttp3.JavaNetCookieJar
import android.content.Context
import app.firebase.AnalyticsTracker
import app.network.interceptor.ContentTypeInterceptor
import app.web.cookies.WebViewCookieManager
import java.net.CookieHandler
import java.net.CookiePolicy

class CookieHttpClientFactory(
	context: Context,
	firebaseUtils: AnalyticsTracker,
	jsonInterceptor: ContentTypeInterceptor,
) : HttpClientFactory(context, firebaseUtils, jsonInterceptor) {
	override fun createClient(): OkHttpClient {
		// accept all cookies and make the manager the default cookie handler
		val cookieManager = WebViewCookieManager(CookiePolicy.ACCEPT_ALL)
		// This setting is JVM-wide, so each later createClient call swaps in a new manager for all
		// java.net code using the default handler.
		CookieHandler.setDefault(cookieManager)

		return buildClient()
			.cookieJar(JavaNetCookieJar(cookieManager))
			.build()
	}
}
