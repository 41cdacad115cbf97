/*
 * Adds a Basic Authorization header to requests whose URL begins with the configured server host,
 * and passes all other requests through unchanged.
 */
package app.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

internal class BasicAuthInterceptor(private val serverHost: String, private val basicAuth: String) :
    Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newBuilder = request.newBuilder()
        val hostName = request.url.toString()
        // The prefix test runs on the full URL text, scheme included, and an empty basicAuth adds
        // nothing.
        if (hostName.isNotEmpty()
            && hostName.startsWith(serverHost)
            && basicAuth.isNotEmpty()
        ) {
            newBuilder.header("Authorization", "Basic $basicAuth")
        }
        return chain.proceed(newBuilder.build())
    }
}
