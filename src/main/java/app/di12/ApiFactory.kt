/*
 * Builds a ProductRepository from three Retrofit service proxies, each on its own Retrofit
 * instance with a Jackson converter made from JsonParser.create(). The object is a Function2 of
 * Scope and ParametersHolder, the same shape as a Koin definition, so it resolves what it needs
 * from the scope it is handed.
 */
package app.di12

import retrofit2.converter.jackson.JacksonConverterFactory
import app.config.backend.BackendConfig
import app.network.client.BackendHttpClientFactory
import app.network.client.PlainHttpClientFactory
import app.recommendation.ProductRepository
import app.remote.api.InternalUrlApi
import productapi.ProductApi
import appsupport.JsonParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import product.video.api.VideoInformationApi
import retrofit2.Retrofit

/**
 * The first two proxies share base URL and client source and differ only in interface, while the
 * third uses a fixed host and the plain client. Argument order must match the ProductRepository
 * constructor.
 */
object ApiFactory: Function2<Scope,ParametersHolder, ProductRepository> {
    /**
     * The video API ignores mobileServerUrl and the backend client factory, so changing backend
     * config does not move it.
     */
    override fun invoke(Linear: Scope, LinearBoolean: ParametersHolder): ProductRepository
    = ProductRepository(
        Retrofit.Builder()
            .baseUrl(Linear.get<BackendConfig>().mobileServerUrl)
            .client(Linear.get<BackendHttpClientFactory>().createClient())
            .addConverterFactory(JacksonConverterFactory.create(JsonParser.create()))
            .build()
            .create(ProductApi::class.java),
        Retrofit.Builder()
            .baseUrl(Linear.get<BackendConfig>().mobileServerUrl)
            .client(Linear.get<BackendHttpClientFactory>().createClient())
            .addConverterFactory(JacksonConverterFactory.create(JsonParser.create()))
            .build()
            .create(InternalUrlApi::class.java),
        Retrofit.Builder()
            .baseUrl("https://mobile-api.demoup.com")
            .client(Linear.get<PlainHttpClientFactory>().createClient())
            .addConverterFactory(JacksonConverterFactory.create(JsonParser.create()))
            .build()
            .create(VideoInformationApi::class.java),

        )
}
