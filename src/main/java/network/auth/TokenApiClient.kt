/*
 * Builds an OkHttp client from the shared HttpClientFactory configuration plus the
 * TokenAuthenticator interceptor, so each request through this client gets an Authorization bearer
 * header.
 */
package network.auth

import android.content.Context
import app.firebase.AnalyticsTracker
import app.network.client.HttpClientFactory
import app.network.interceptor.ContentTypeInterceptor
import okhttp3.OkHttpClient

class TokenApiClient(
    context: Context,
    private val tokenAuthenticationInterceptor: TokenAuthenticator,
    firebaseUtils: AnalyticsTracker,
    jsonInterceptor: ContentTypeInterceptor
) : HttpClientFactory(context, firebaseUtils, jsonInterceptor) {
    override fun createClient(): OkHttpClient {
        // The token interceptor is added after the base setup, so it runs on every call made
        // through the built client.
        return buildClient()
            .addInterceptor(tokenAuthenticationInterceptor)
            .build()
    }
}
