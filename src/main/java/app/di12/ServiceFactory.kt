/*
 * Creates a SearchSuggestionsRepository from app.search7 with a SearchApi proxy and two
 * scope-resolved dependencies.
 */
package app.di12

import retrofit2.converter.jackson.JacksonConverterFactory
import app.config.backend.BackendConfig
import app.network.client.BackendHttpClientFactory
import app.remote.api.SearchApi
import appsupport.JsonParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import app.search7.SearchSuggestionsRepository

/**
 * Marked internal, so only code in the same module can reference this definition, unlike the
 * public factories beside it.
 */
internal object ServiceFactory: Function2<Scope,ParametersHolder, SearchSuggestionsRepository> {
    /**
     * The HTTP client comes from BackendHttpClientFactory, not the plain client factory used for
     * the video API.
     */
    override fun invoke(Linear: Scope, LinearBoolean: ParametersHolder): SearchSuggestionsRepository
     = SearchSuggestionsRepository(
        Retrofit.Builder()
            .baseUrl(Linear.get<BackendConfig>().mobileServerUrl)
            .client(Linear.get<BackendHttpClientFactory>().createClient())
            .addConverterFactory(JacksonConverterFactory.create(JsonParser.create()))
            .build()
            .create(SearchApi::class.java),
        Linear.get(),
        Linear.get()
    )
}
