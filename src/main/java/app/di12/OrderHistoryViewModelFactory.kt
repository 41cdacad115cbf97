/*
 * Builds a SearchViewModel from collaborators resolved from the Koin scope, plus an OnlineShopApi
 * Retrofit client built inside the call. That client uses BackendConfig.mobileServerUrl as its
 * base URL, an HTTP client from the resolved factory, and Jackson for JSON. Every invocation
 * builds a new Retrofit instance and API proxy.
 */
package app.di12

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.Retrofit
import app.analytics4.AnalyticsManager
import app.config.ConfigManager
import app.config.backend.BackendConfig
import app.firebase.AnalyticsTracker
import app.network.client.BackendHttpClientFactory
import app.network.client.HttpClientFactory
import app.remote.api.OnlineShopApi
import search.repository.SearchRepository
import appsupport.JsonParser
import appsupport.SystemServicesChecker
import app.device.isTablet
import app.search5.SearchViewModel

internal object OrderHistoryViewModelFactory : (Scope, ParametersHolder) -> SearchViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): SearchViewModel {
        val search = scope.get<SearchRepository>(SearchRepository::class, null, null)
        val analyticsManager = scope.get<AnalyticsManager>(AnalyticsManager::class, null, null)
        val analyticsTracker = scope.get<AnalyticsTracker>(AnalyticsTracker::class, null, null)
        // isTablet() runs once, at construction time, so the view model keeps that result rather
        // than reading the context later.
        val isTablet = scope.androidContext().isTablet()
        val configManager = scope.get<ConfigManager>(ConfigManager::class, null, null)
        val systemServicesChecker = scope.get<SystemServicesChecker>(SystemServicesChecker::class, null, null)
        // Retrofit rejects a base URL whose path does not end in a slash. A path of /api fails in
        // baseUrl, while /api/ is accepted and endpoint paths resolve beneath it.
        val onlineShopApiBaseUrl = scope.get<BackendConfig>(BackendConfig::class, null, null).mobileServerUrl
        // Looked up as the backend factory, used through the general client factory type
        val httpClientFactory = scope.get<HttpClientFactory>(BackendHttpClientFactory::class, null, null)
        // Builds the API client against the mobile server URL
        val onlineShopApi = Retrofit.Builder()
            .baseUrl(onlineShopApiBaseUrl)
            .client(httpClientFactory.createClient())
            .addConverterFactory(
                JacksonConverterFactory.create(JsonParser.create())
            )
            .build()
            .create(OnlineShopApi::class.java)

        // The arguments are positional and must follow the constructor's parameter order. The view
        // model receives only the finished API proxy, not the URL or the HTTP client.
        return SearchViewModel(
            search,
            analyticsManager,
            analyticsTracker,
            isTablet,
            configManager,
            onlineShopApi,
            systemServicesChecker
        )

    }
}
