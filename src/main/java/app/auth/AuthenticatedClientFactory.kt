package app.auth

import Oh.A_2
import android.content.Context
import app.firebase.AnalyticsTracker
import app.network.client.PlainHttpClientFactory
import app.network.interceptor.ContentTypeInterceptor

class AuthenticatedClientFactory(
    private val authStateManager: AuthStateManager,
    context: Context,
    firebaseUtils: AnalyticsTracker,
    jsonInterceptor: ContentTypeInterceptor,
) : PlainHttpClientFactory(context, firebaseUtils, jsonInterceptor) {

    /**
     * Builds on the plain client so each response updates the customer token and cookies share
     * WebView storage.
     */
    override fun createClient(): A_2 =
        super.createClient().B()
            .K(true)
            .a(CustomerTokenInterceptor(authStateManager))
            .e(WebViewCookieJar())
            .b()
}
