/*
 * Rewrites outgoing OkHttp requests: when a request's full URL equals the configured session reset
 * URL and ends in a slash, one trailing slash is dropped before the chain proceeds, and every
 * other request passes through unchanged.
 */
package app.debug

import okhttp3.Interceptor
import okhttp3.Response
import app.config.ConfigManager
import app.config2.ConfigKey

/**
 * Strips the trailing slash from requests whose URL is exactly the configured URL.
 */
class TrailingSlashInterceptor(
    private val configRepository: ConfigManager
) : Interceptor {

    /**
     * The URL is read from config once, on the first intercepted request, and then reused.
     */
    private val baseUrl: String by lazy { resolveBaseUrl() }

    private fun resolveBaseUrl(): String {
        return configRepository.getConfig(ConfigKey.SessionResetUrl)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val fullUrl = request.url.toString()

        return if (fullUrl == baseUrl && fullUrl.endsWith("/")) {
            val newRequest = request.newBuilder().url(fullUrl.removeSuffix("/")).build()
            chain.proceed(newRequest)
        } else {
            chain.proceed(request)
        }
    }
}
