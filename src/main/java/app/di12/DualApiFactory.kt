/*
 * Builds a search SearchRepository backed by two Retrofit services, one for SearchApi and one for
 * InternalUrlApi, plus the search query and search history DAOs from the Koin scope. Both services
 * use the same Jackson converter setup and the mobileServerUrl base. Each still gets its own
 * Retrofit instance and its own createClient result.
 */
package app.di12

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import retrofit2.converter.jackson.JacksonConverterFactory
import app.config.backend.BackendConfig
import app.network.client.BackendHttpClientFactory
import app.network.client.HttpClientFactory
import app.remote.api.InternalUrlApi
import app.remote.api.SearchApi
import app.dao.SearchHistoryDao
import app.dao.SearchQueryDao
import appsupport.JsonParser
import search.repository.SearchRepository
import retrofit2.Retrofit

internal object DualApiFactory : Function2<Scope, ParametersHolder, SearchRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SearchRepository {
        // The DAOs are resolved first, so a missing binding fails here before any network object
        // is built.
        val searchQueryDao = scope.get<SearchQueryDao>(SearchQueryDao::class, null, null)
        val searchHistoryDao = scope.get<SearchHistoryDao>(SearchHistoryDao::class, null, null)
        val backendUrl = scope.get<BackendConfig>(BackendConfig::class, null, null).mobileServerUrl
        val httpClient = scope.get<BackendHttpClientFactory>(HttpClientFactory::class, null, null).createClient()

        // Service built on the backend URL, the shared HTTP client and the JSON converter
        val searchRetrofit = Retrofit.Builder()
            .baseUrl(backendUrl)
            .client(httpClient)
            .addConverterFactory(JacksonConverterFactory.create(JsonParser.create()))
            .build()
        val searchApi = searchRetrofit.create(SearchApi::class.java)

        // Config and client are taken from scope a second time, so InternalUrlApi gets its own
        // service object, though its URL comes from the same mobileServerUrl property.
        val backendUrl2 = scope.get<BackendConfig>(BackendConfig::class, null, null).mobileServerUrl
        val httpClient2 = scope.get<BackendHttpClientFactory>(HttpClientFactory::class, null, null).createClient()

        // This mirrors the SearchApi builder, so a change to the URL, client or converter must be
        // made in both to keep the two services alike.
        val internalUrlRetrofit = Retrofit.Builder()
            .baseUrl(backendUrl2)
            .client(httpClient2)
            .addConverterFactory(JacksonConverterFactory.create(JsonParser.create()))
            .build()
        val internalUrlApi = internalUrlRetrofit.create(InternalUrlApi::class.java)

        // The two APIs come before the two DAOs in this constructor call.
        return SearchRepository(searchApi, internalUrlApi, searchQueryDao, searchHistoryDao)
    }
}
