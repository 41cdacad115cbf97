/*
 * Builds a client that adds PiqKeyInterceptor after all the shared interceptors from buildClient.
 */
package app.network.client

import okhttp3.OkHttpClient
import android.content.Context
import app.firebase.AnalyticsTracker
import app.network.interceptor.ContentTypeInterceptor
import app.network.interceptor.PiqKeyInterceptor

open class SponsoredAdHttpClientFactory(
	sponsoredAdAuthenticationInterceptor: PiqKeyInterceptor,
	context: Context,
	jsonInterceptor: ContentTypeInterceptor,
	firebaseUtils: AnalyticsTracker,
) : HttpClientFactory(context, firebaseUtils, jsonInterceptor) {
	private val sponsoredAdAuthInterceptor = sponsoredAdAuthenticationInterceptor

	override fun createClient(): OkHttpClient = buildClient().apply {
		// Added last, so the logging interceptors from buildClient see each request before this
		// interceptor acts on it.
		addInterceptor(sponsoredAdAuthInterceptor)
	}.build()
}
