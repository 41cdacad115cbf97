package app.network.client

import android.content.Context
import app.firebase.AnalyticsTracker
import app.network.interceptor.ContentTypeInterceptor
import app.network.interceptor.CrashlyticsInterceptor
import app.network.interceptor.LoggingInterceptor
import app.network.interceptor.UserAgentInterceptor
import okhttp3.OkHttpClient
import okhttp3.Cache
import okhttp3.Interceptor
import java.io.File

/**
 * Base class that collects all shared interceptors and returns an http client builder
 * with the shared response cache and interceptor configuration.
 */
abstract class HttpClientFactory(
	private val context: Context,
	private val firebaseUtils: AnalyticsTracker,
	private val jsonInterceptor: ContentTypeInterceptor,
) {
	abstract fun createClient(): OkHttpClient

	companion object {
		/**
		 * 10 * 1024 * 1024 = 10,485,760 bytes.
		 */
		private const val CACHE_MAX_SIZE = 10 * 1024 * 1024 // 10MB
	}

	/**
	 * Returns the builder, not a client, so subclasses can append their own settings before
	 * finishing it.
	 */
	fun buildClient(
		activateLoggingInterceptor: Boolean = true,
		additionalInterceptors: List<Interceptor>? = null,
	): OkHttpClient.a_2 {
		val cacheDir = File(context.cacheDir, "responses")
		val okHttpCache = Cache(cacheDir, CACHE_MAX_SIZE.toLong())

		// Order of addition: crash reporting, user agent, content type, then
		// additionalInterceptors, then the loggers.
		return OkHttpClient.a_2()
			.K(true)
			.c(okHttpCache)
			.a(CrashlyticsInterceptor(firebaseUtils))
			.a(UserAgentInterceptor())
			.a(jsonInterceptor)
			.d(DnsProvider.dns)
			.apply {
				// apply additional interceptors
				additionalInterceptors?.forEach {
					a(it)
				}
			}
			.apply {
				// With logging off, neither logger is added, whatever isDebug returns.
				if (activateLoggingInterceptor) {
					a(LoggingInterceptor())

					a(ci.a_2().apply {
						// Full bodies are only logged in debug mode
						c(when (isDebug()) {
							true -> ci.a_2.a_3.BODY
							false -> ci.a_2.a_3.NONE
						})
					})
				}
			}
	}
}
