/*
 * Finds the checkout token, first in the cookie store for the configured checkout base URL and,
 * when there is no token cookie, through a remote TokenApi call. resolveToken joins the two paths
 * and returns an empty string if the cookie lookup fails with an IOException. The API client is
 * built once, on first remote use.
 */
package app.checkout

import app.api.ApiClientBuilder
import app.remote.api.TokenApi
import app.config.ConfigManager
import app.config2.ConfigKey
import app.logging.Logger
import java.io.IOException
import java.net.CookieManager
import java.net.URI

class CheckoutTokenResolver(
    private val cookieManager: CookieManager,
    private val apiBuilder: ApiClientBuilder,
    private val configRepository: ConfigManager,
) {

    private val checkoutApi: TokenApi by lazy {
        apiBuilder.build().create(TokenApi::class.java)
    }

    /**
     * Example: a=1; token="xyz"; b gives a to 1 and token to xyz; b has no value and is dropped,
     * and a repeated key keeps its last value.
     */
    fun parseCookies(cookieString: String): Map<String, String> =
        cookieString
            .split(";")
            .filter { it.trim().isNotEmpty() }
            .map { cookie ->
                val parts = cookie.split("=", limit = 2)
                val key = parts.first().trim()
                val value = parts.getOrElse(1) { "" }.trim().removeSurrounding("\"", "\"")
                key to value
            }
            .filter { it.second.isNotEmpty() }
            .toMap()

    fun resolveToken(): String =
        try {
            fetchTokenFromCookie()
        } catch (e: MissingCheckoutCookieException) {
            Logger.instance.d(e)
            fetchTokenFromRemote()
        } catch (e: IOException) {
            Logger.instance.d(e)
            ""
        }

    @Throws(IOException::class)
    fun fetchTokenFromCookie(): String {
        val uri = URI.create(configRepository.getConfig(ConfigKey.CheckoutBaseUrl))
        val cookies = cookieManager.get(uri, emptyMap())
        // Only the first Cookie header value is parsed; a missing header, or a token that is
        // absent or empty, raises MissingCheckoutCookieException.
        val cookieString = cookies["Cookie"]?.firstOrNull()
            ?: throw MissingCheckoutCookieException()
        val tokenPair = parseCookies(cookieString)
        return tokenPair["token"]
            ?.takeIf { it.isNotEmpty() }
            ?: throw MissingCheckoutCookieException()
    }

    /**
     * Returns "" on IOException or when result.isSuccessful is false, so it never throws IOException.
     */
    fun fetchTokenFromRemote(): String =
        try {
            val result = checkoutApi.getNewToken().execute()
            if (result.isSuccessful) result.body().toString()
            else ""
        } catch (e: IOException) {
            ""
        }
}
