package app.di12

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import retrofit2.converter.jackson.JacksonConverterFactory
import app.config.backend.BackendConfig
import app.network.client.BackendHttpClientFactory
import app.network.client.HttpClientFactory
import app.remote.api.SearchApi
import app.dao.SearchQueryDao
import app.search6.SearchRepository
import appsupport.JsonParser
import retrofit2.Retrofit

/**
 * Builds the app.search6 SearchRepository. SessionApiFactory has the same body but yields the
 * app.search8 type, so the two factories are not interchangeable.
 */
internal object ApiServiceFactory : Function2<Scope, ParametersHolder, SearchRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SearchRepository {
        val backendUrl = scope.get<BackendConfig>(BackendConfig::class, null, null).mobileServerUrl
        // Typed as BackendHttpClientFactory but taken under the HttpClientFactory key, so both
        // names must keep pointing at the same binding.
        val httpClient = scope.get<BackendHttpClientFactory>(HttpClientFactory::class, null, null).createClient()

        // Service built on the backend URL, the shared HTTP client and the JSON converter
        val retrofit = Retrofit.Builder()
            .baseUrl(backendUrl)
            .client(httpClient)
            .addConverterFactory(JacksonConverterFactory.create(JsonParser.create()))
            .build()
        val searchApi = retrofit.create(SearchApi::class.java)

        val searchQueryDao = scope.get<SearchQueryDao>(SearchQueryDao::class, null, null)
        return SearchRepository(searchApi, searchQueryDao)
    }
}
