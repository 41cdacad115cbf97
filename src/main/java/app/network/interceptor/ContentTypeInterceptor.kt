package app.network.interceptor

import app.config.backend.BackendConfig
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Interceptor responsible for adding content type information to HTTP requests.
 */
class ContentTypeInterceptor(private val backendRepository: BackendConfig) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val originalRequest = chain.request()
        // Check whether the url host is the mobile hostname.
        return if (originalRequest.url.host == backendRepository.mobileHostname) {
            // header() replaces values the caller set. The host must match exactly, so subdomains
            // pass through unchanged.
            val newRequest = originalRequest.newBuilder()
            // Add these headers only for the mobile hostname.
            newRequest.header("Content-Type", "application/json; charset=UTF-8")
            newRequest.header("Accept", "application/json")
            chain.proceed(newRequest.build())
        } else {
            chain.proceed(originalRequest)
        }
    }
}
