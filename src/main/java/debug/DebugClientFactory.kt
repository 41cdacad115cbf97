package debug

import android.content.Context
import app.config.ConfigManager
import app.debug.TrailingSlashInterceptor
import app.firebase.AnalyticsTracker
import app.network.client.HttpClientFactory
import app.network.interceptor.ContentTypeInterceptor
import okhttp3.OkHttpClient

/**
 * The HTTP client of the session-reset (logout) page API: the shared client set-up, with the
 * trailing slash taken off requests for exactly the configured session-reset URL.
 */
class DebugClientFactory(
	context: Context,
	firebaseUtils: AnalyticsTracker,
	jsonInterceptor: ContentTypeInterceptor,
	private val configRepository: ConfigManager,
) : HttpClientFactory(context, firebaseUtils, jsonInterceptor) {
	override fun createClient(): OkHttpClient =
		buildClient(additionalInterceptors = listOf(TrailingSlashInterceptor(configRepository))).build()
}
