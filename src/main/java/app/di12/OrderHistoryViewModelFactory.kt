package app.di12

import app.analytics4.AnalyticsManager
import app.config.ConfigManager
import app.config.backend.BackendConfig
import app.firebase.AnalyticsTracker
import app.network.client.BackendHttpClientFactory
import app.network.client.HttpClientFactory
import app.remote.api.OnlineShopApi
import app.search.repository.SearchRepository
import appsupport.JsonParser
import appsupport.SystemServicesChecker
import sales.isTablet
import app.search5.SearchViewModel

/**
 * Builds SearchViewModel and, unlike the other factories here, also builds a new OnlineShopApi
 * client on every call.
 */
internal object OrderHistoryViewModelFactory : (Li.a_2, Ii.a_2) -> SearchViewModel {
    override fun invoke(scope: Li.a_2, params: Ii.a_2): SearchViewModel {
        val search = scope.e<SearchRepository>(SearchRepository::class, null, null)
        val analyticsManager = scope.e<AnalyticsManager>(AnalyticsManager::class, null, null)
        val itemRepository = scope.e<AnalyticsTracker>(AnalyticsTracker::class, null, null)
        // The tablet flag is computed once here, and the view model keeps this value.
        val isTablet = pi.b_2.b(scope).isTablet()
        val errorMessageBuilder = scope.e<ConfigManager>(ConfigManager::class, null, null)
        val systemServicesChecker = scope.e<SystemServicesChecker>(SystemServicesChecker::class, null, null)
        // The base URL is read at build time, so only view models created afterwards see a changed
        // server URL.
        val onlineShopApiBaseUrl = scope.e<BackendConfig>(BackendConfig::class, null, null).getMobileServerUrl()
        // Looked up as the backend factory, used through the general client factory type
        val httpClientFactory = scope.e<HttpClientFactory>(BackendHttpClientFactory::class, null, null)
        // Builds the API client against the mobile server URL
        val onlineShopApi = Qi.A_2.b_2()
            .d(onlineShopApiBaseUrl)
            .g(httpClientFactory.createClient())
            .b(
                Ri.a_2.f(JsonParser.create())
            )
            .e()
            .b(OnlineShopApi::class.java)

        // Positional arguments: this order must match SearchViewModel's parameters.
        return SearchViewModel(
            search,
            analyticsManager,
            itemRepository,
            isTablet,
            errorMessageBuilder,
            onlineShopApi,
            systemServicesChecker
        )

    }
}
