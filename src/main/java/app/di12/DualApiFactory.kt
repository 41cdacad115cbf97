package app.di12

import app.config.backend.BackendConfig
import app.network.client.BackendHttpClientFactory
import app.network.client.HttpClientProvider
import app.remote.api.InternalUrlApi
import app.remote.api.SearchApi
import app.dao.SearchHistoryDao
import app.dao.SearchQueryDao
import appsupport.JsonParser
import search.repository.SearchRepository
import Qi.A_2

/**
 * Builds search.repository.SearchRepository from two service interfaces on the same backend URL,
 * plus the query and history DAOs.
 */
internal object DualApiFactory : Function2<Li.a_2, Ii.a_2, SearchRepository> {
    override fun invoke(scope: Li.a_2, parameters: Ii.a_2): SearchRepository {
        val searchQueryDao = scope.e<SearchQueryDao>(SearchQueryDao::class, null, null)
        val searchHistoryDao = scope.e<SearchHistoryDao>(SearchHistoryDao::class, null, null)
        val backendUrl = scope.e<BackendConfig>(BackendConfig::class, null, null).getMobileServerUrl()
        val httpClient = scope.e<BackendHttpClientFactory>(HttpClientProvider::class, null, null).createClient()

        // Service built on the backend URL, the shared HTTP client and the JSON converter
        val retrofit1 = A_2.b_2()
            .d(backendUrl)
            .g(httpClient)
            .b(Ri.a_2.f(JsonParser.create()))
            .e()
        val searchApi = retrofit1.b(SearchApi::class.java)

        // Config and client are taken from scope a second time, so InternalUrlApi gets its own
        // service object, though its URL comes from the same getMobileServerUrl call.
        val backendUrl2 = scope.e<BackendConfig>(BackendConfig::class, null, null).getMobileServerUrl()
        val httpClient2 = scope.e<BackendHttpClientFactory>(HttpClientProvider::class, null, null).createClient()

        val retrofit2 = A_2.b_2()
            .d(backendUrl2)
            .g(httpClient2)
            .b(Ri.a_2.f(JsonParser.create()))
            .e()
        val internalUrlApi = retrofit2.b(InternalUrlApi::class.java)

        // Both APIs come first, then the query DAO before the history DAO.
        return SearchRepository(searchApi, internalUrlApi, searchQueryDao, searchHistoryDao)
    }
}
