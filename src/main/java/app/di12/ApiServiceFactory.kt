package app.di12

import app.config.backend.BackendConfig
import app.network.client.BackendHttpClientFactory
import app.network.client.HttpClientProvider
import app.remote.api.SearchApi
import app.dao.SearchQueryDao
import app.search6.SearchRepository
import appsupport.JsonParser
import Qi.A_2

/**
 * Builds the app.search6 SearchRepository. SessionApiFactory has the same body but yields the
 * app.search8 type, so the two factories are not interchangeable.
 */
internal object ApiServiceFactory : Function2<Li.a_2, Ii.a_2, SearchRepository> {
    override fun invoke(scope: Li.a_2, parameters: Ii.a_2): SearchRepository {
        val backendUrl = scope.e<BackendConfig>(BackendConfig::class, null, null).getMobileServerUrl()
        // Typed as BackendHttpClientFactory but taken under the HttpClientProvider key, so both
        // names must keep pointing at the same binding.
        val httpClient = scope.e<BackendHttpClientFactory>(HttpClientProvider::class, null, null).createClient()

        // Service built on the backend URL, the shared HTTP client and the JSON converter
        val retrofit = A_2.b_2()
            .d(backendUrl)
            .g(httpClient)
            .b(Ri.a_2.f(JsonParser.create()))
            .e()
        val searchApi = retrofit.b(SearchApi::class.java)

        val searchQueryDao = scope.e<SearchQueryDao>(SearchQueryDao::class, null, null)
        return SearchRepository(searchApi, searchQueryDao)
    }
}
