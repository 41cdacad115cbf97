/*
 * Creates a ProductRecommendationRepository from a RecommendationApi proxy plus eight dependencies
 * looked up in the scope.
 */
package app.di12

import retrofit2.converter.jackson.JacksonConverterFactory
import app.config.backend.BackendConfig
import app.network.client.BackendHttpClientFactory
import app.recommendation.ProductRecommendationRepository
import app.remote.api.RecommendationApi
import appsupport.JsonParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object MainRepositoryFactory: Function2<Scope,ParametersHolder, ProductRecommendationRepository> {
    /**
     * The Linear.get() calls are resolved left to right, and each is typed by the matching
     * constructor parameter. If two parameters share a type, both receive what Koin resolves for
     * that one type. A new Jackson converter factory is made for this proxy alone.
     */
    override fun invoke(Linear: Scope, LinearBoolean: ParametersHolder): ProductRecommendationRepository
     = ProductRecommendationRepository(
        Retrofit.Builder()
            .baseUrl(Linear.get<BackendConfig>().mobileServerUrl)
            .client(Linear.get<BackendHttpClientFactory>().createClient())
            .addConverterFactory(JacksonConverterFactory.create(JsonParser.create()))
            .build()
            .create(RecommendationApi::class.java),
        Linear.get(),
        Linear.get(),
        Linear.get(),
        Linear.get(),
        Linear.get(),
        Linear.get(),
        Linear.get(),
        Linear.get()
    )
}
