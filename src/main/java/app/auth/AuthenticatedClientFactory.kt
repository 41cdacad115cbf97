/*
 * Builds an OkHttp client on top of the plain factory's client, adding retry on connection
 * failure, an interceptor that saves customer-token cookies from responses through the
 * AuthStateManager, and a cookie jar backed by the WebView cookie store.
 */
package app.auth

import android.content.Context
import app.firebase.AnalyticsTracker
import app.network.client.PlainHttpClientFactory
import app.network.interceptor.ContentTypeInterceptor
import okhttp3.OkHttpClient

class AuthenticatedClientFactory(
    private val authStateManager: AuthStateManager,
    context: Context,
    firebaseUtils: AnalyticsTracker,
    jsonInterceptor: ContentTypeInterceptor,
) : PlainHttpClientFactory(context, firebaseUtils, jsonInterceptor) {

    override fun createClient(): OkHttpClient =
        super.createClient().newBuilder()
            .retryOnConnectionFailure(true)
            .addInterceptor(CustomerTokenInterceptor(authStateManager))
            .cookieJar(WebViewCookieJar())
            .build()
}
