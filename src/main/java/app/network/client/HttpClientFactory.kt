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
import okhttp3.logging.HttpLoggingInterceptor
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

		/** The caches opened so far, one per folder: OkHttp's caches must not share a folder. */
		private val caches = HashMap<File, Cache>()

		/** The cache in [directory], opened with [maxSize] the first time it is asked for. */
		@JvmStatic
		protected fun cacheIn(directory: File, maxSize: Long): Cache =
			synchronized(caches) { caches.getOrPut(directory) { Cache(directory, maxSize) } }
	}

	/**
	 * Returns the builder, not a client, so subclasses can append their own settings before
	 * finishing it.
	 */
	fun buildClient(
		activateLoggingInterceptor: Boolean = true,
		additionalInterceptors: List<Interceptor>? = null,
	): OkHttpClient.Builder {
		val okHttpCache = cacheIn(File(context.cacheDir, "responses"), CACHE_MAX_SIZE.toLong())

		// Order of addition: crash reporting, user agent, content type, then
		// additionalInterceptors, then the loggers.
		return OkHttpClient.Builder()
			.retryOnConnectionFailure(true)
			.cache(okHttpCache)
			.addInterceptor(CrashlyticsInterceptor(firebaseUtils))
			.addInterceptor(UserAgentInterceptor())
			.addInterceptor(jsonInterceptor)
			.connectionPool(DnsProvider.dns)
			.apply {
				// apply additional interceptors
				additionalInterceptors?.forEach {
					addInterceptor(it)
				}
			}
			.apply {
				// With logging off, neither logger is added, whatever isDebug returns.
				if (activateLoggingInterceptor) {
					addInterceptor(LoggingInterceptor())

					addInterceptor(HttpLoggingInterceptor().apply {
						// Full bodies are only logged in debug mode
						setLevel(when (isDebug()) {
							true -> HttpLoggingInterceptor.Level.BODY
							false -> HttpLoggingInterceptor.Level.NONE
						})
					})
				}
			}
	}
}
