/*
 * Builds a client with only the shared setup from HttpClientFactory; subclasses can add their own
 * settings.
 */
package app.network.client

import okhttp3.OkHttpClient
import android.content.Context
import app.firebase.AnalyticsTracker
import app.network.interceptor.ContentTypeInterceptor

open class PlainHttpClientFactory(
	context: Context,
	firebaseUtils: AnalyticsTracker,
	jsonInterceptor: ContentTypeInterceptor,
) : HttpClientFactory(context, firebaseUtils, jsonInterceptor) {
	override fun createClient(): OkHttpClient = buildClient().build()
}
