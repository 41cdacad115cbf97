/*
 * Builds the Retrofit StockApi used for stock queries. Its HTTP client carries a
 * TokenAuthenticator, which fetches access tokens through a separate AccessTokenApi. That token
 * API runs on a plain client without the authenticator. Both services share the same base URL and
 * a Jackson converter built from JsonParser.create(). The injected token storage and credential
 * config are handed to the authenticator.
 */
package app.network

import android.content.Context
import app.firebase.AnalyticsTracker
import app.config.backend.BackendConfig
import app.network.apigee.ApiGeeConfig
import app.network.interceptor.ContentTypeInterceptor
import product.ProductQuery
import storage.EncryptedAccessTokenStorage
import appsupport.JsonParser
import network.auth.PlainApiClient
import network.auth.TokenApiClient
import network.auth.TokenAuthenticator
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import store.availability.auth.AccessTokenApi
import store.stock.StockApi

internal class ApiServiceFactory(
    private val context: Context,
    private val backendRepository: BackendConfig,
    private val encryptedAccessTokenStorage: EncryptedAccessTokenStorage,
    private val apiGeeCredentialsRepository: ProductQuery,
    private val firebaseUtils: AnalyticsTracker,
    private val jsonInterceptor: ContentTypeInterceptor,
) {

    /**
     * Uses PlainApiClient rather than TokenApiClient, so token requests are sent without
     * TokenAuthenticator in their own request path.
     */
    private fun createBackendService(): AccessTokenApi {
        return Retrofit.Builder()
            .baseUrl(baseUrl())
            .client(
                PlainApiClient(
                    context,
                    firebaseUtils,
                    jsonInterceptor
                ).createClient()
            )
            .addConverterFactory(JacksonConverterFactory.create(JsonParser.create()))
            .build().create(AccessTokenApi::class.java)
    }

    /**
     * The configured host carries no scheme, so HTTPS is prepended here, unless a base URL is set.
     */
    private fun baseUrl(): String =
        backendRepository.apiBaseUrl ?: "https://${backendRepository.getApiHost()}"

    /**
     * Each call builds a new Retrofit instance, new HTTP clients and a new backend token service.
     * Callers that keep the returned StockApi avoid repeating that setup.
     */
    fun createStoreService(): StockApi {
        return Retrofit.Builder()
            .baseUrl(baseUrl())
            .client(
                TokenApiClient(
                    context,
                    TokenAuthenticator(
                        createBackendService(),
                        encryptedAccessTokenStorage,
                        ApiGeeConfig(apiGeeCredentialsRepository)
                    ),
                    firebaseUtils,
                    jsonInterceptor
                ).createClient()
            )
            .addConverterFactory(JacksonConverterFactory.create(JsonParser.create()))
            .build().create(StockApi::class.java)
    }
}
