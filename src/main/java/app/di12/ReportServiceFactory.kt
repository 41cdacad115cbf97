/*
 * Creates a SearchSuggestionRepository from the search.data package with a SearchApi proxy on the
 * mobile server URL and one scope-resolved dependency.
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
import search.data.SearchSuggestionRepository

object ReportServiceFactory: Function2<Scope,ParametersHolder, SearchSuggestionRepository> {
    /**
     * ServiceFactory builds a differently named suggestions repository over the same SearchApi
     * interface. Each one gets its own Retrofit instance from its own builder chain.
     */
    override fun invoke(Linear: Scope, LinearBoolean: ParametersHolder): SearchSuggestionRepository
     = SearchSuggestionRepository(
        Retrofit.Builder()
            .baseUrl(Linear.get<BackendConfig>().mobileServerUrl)
            .client(Linear.get<BackendHttpClientFactory>().createClient())
            .addConverterFactory(JacksonConverterFactory.create(JsonParser.create()))
            .build()
            .create(SearchApi::class.java),
        Linear.get(),
        )
}
