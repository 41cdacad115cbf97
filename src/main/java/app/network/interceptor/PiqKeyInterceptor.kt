package app.network.interceptor

import app.config.ConfigManager
import app.config2.ConfigKey
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Interceptor class that adds Piq API key as custom header to the given Request.
 */
class PiqKeyInterceptor(private val configRepository: ConfigManager) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest = chain.request().newBuilder().apply {
            // Every request on this client gets the header, with no host check. header() replaces
            // any existing x-piq-key.
            header("x-piq-key", configRepository.getConfig(ConfigKey.SponsoredApiKey))
        }.build()
        return chain.proceed(newRequest)
    }
}
