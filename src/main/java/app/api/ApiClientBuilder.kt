package app.api

import android.content.Context
import app.config.backend.BackendConfig
import app.firebase.AnalyticsTracker
import app.network.client.PlainHttpClientFactory
import app.network.interceptor.ContentTypeInterceptor
import app.struts.StrutsTokenConverterFactory
import appsupport.JsonParser
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

/**
 * Builds the mobile server's Retrofit on the plain http client (shared cache and interceptors) and
 * the app's JSON mapper. MobileApplication builds it once at start; the checkout token resolver
 * creates its API from it: its String answer is the token read from the checkout's token page
 * (StrutsTokenConverterFactory, which takes only String results; every other type goes to JSON).
 */
class ApiClientBuilder(
    private val context: Context,
    private val backendConfig: BackendConfig,
    private val firebaseUtils: AnalyticsTracker,
    private val jsonInterceptor: ContentTypeInterceptor,
) {
    fun build(): Retrofit =
        Retrofit.Builder()
            .baseUrl(backendConfig.mobileServerUrl)
            .client(PlainHttpClientFactory(context, firebaseUtils, jsonInterceptor).createClient())
            .addConverterFactory(StrutsTokenConverterFactory())
            .addConverterFactory(JacksonConverterFactory.create(JsonParser.create()))
            .build()
}
