/*
 * Builds an OkHttp client from the shared base configuration of HttpClientFactory, adding nothing,
 * so its requests carry no bearer token.
 */
package network.auth

import android.content.Context
import app.firebase.AnalyticsTracker
import app.network.client.HttpClientFactory
import app.network.interceptor.ContentTypeInterceptor
import okhttp3.OkHttpClient

class PlainApiClient(
    context: Context,
    firebaseUtils: AnalyticsTracker,
    jsonInterceptor: ContentTypeInterceptor
) : HttpClientFactory(context, firebaseUtils, jsonInterceptor) {
    override fun createClient(): OkHttpClient =
        buildClient().build()
}
