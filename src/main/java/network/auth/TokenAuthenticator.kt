/*
 * Attaches a bearer token to each outgoing request, taking it from encrypted storage or fetching
 * one with client credentials. A stored token that gets a 401 is replaced by a freshly fetched one
 * and the request is sent once more. Each fetched token is saved, so later requests reuse it.
 */
package network.auth

import com.velvevex.mobile.store.availability.data.remote.token.model.AccessTokenResult
import config.ApiConfig
import kotlinx.coroutines.runBlocking
import logging.Logger
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import storage.EncryptedAccessTokenStorage
import store.availability.auth.AccessTokenApi

class TokenAuthenticator(
        private val tokenApi: AccessTokenApi,
        private val encryptedAccessTokenStorage: EncryptedAccessTokenStorage,
        private val apiConfig: ApiConfig
) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    return when (val storedToken = encryptedAccessTokenStorage.get()) {
      is AccessTokenResult.Success -> {
        val initial = chain.proceed(chain.addBearerHeader(storedToken.token.accessToken))
        // A 401 whose prior response was also 401 is returned as is, with no new token fetched.
        if (isUnauthorized(initial)) initial
        else if (initial.code == 401) {
          // The stored token was rejected: retry once with a freshly fetched token
            val newToken = try {
                fetchAccessToken()
            } catch (e: Exception) {
                Logger.d(e)
                null
            }
            if (newToken == null) initial
            else {
                // The rejected response is closed before proceeding again so its body and
                // connection are released.
                initial.close()
                chain.proceed(chain.addBearerHeader(newToken))
            }

        } else initial
      }
      else -> retryWithNewToken(chain)
    }
  }

  private fun Interceptor.Chain.addBearerHeader(token: String): Request {
    return request().newBuilder().header("Authorization", "Bearer $token").build()
  }

  // True when the response and its prior response were both rejected with 401
  private fun isUnauthorized(response: Response): Boolean {
    return response.code == 401 && response.priorResponse?.code == 401
  }

  private fun retryWithNewToken(chain: Interceptor.Chain): Response =
      chain.proceed(chain.addBearerHeader(fetchAccessToken()))

  private fun fetchAccessToken(): String {
    // runBlocking holds the OkHttp calling thread until the token call returns.
    val response = runBlocking {
      tokenApi.getAccessToken(
          grantType = "client_credentials",
          clientId = apiConfig.clientId,
          clientSecret = apiConfig.clientSecret
      )
    }
    encryptedAccessTokenStorage.save(response)
    return response.accessToken
  }
}
