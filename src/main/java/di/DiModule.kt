/*
 * Registers Koin bindings for the "more" menu use case, its view model and the web view
 * controller, plus shared debug settings, a client factory and app dependencies. Entries declared
 * with factory produce a new instance on every resolution, while single entries are created on
 * first request and then reused. Resolving MoreViewModel pulls a fresh MoreMenuUseCase, which
 * calls createApi and so builds a new Retrofit API each time. The DebugClientFactory used there
 * comes from a single and is shared by every such build.
 */
package di

import org.koin.dsl.module
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidApplication
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.Retrofit
import android.webkit.CookieManager
import app.analytics4.AnalyticsManager
import app.animation.IntentFactory
import app.network.api.PageApi
import appsupport.JsonParser
import app.auth.AuthStateManager
import app.config.backend.BackendConfig
import app.backinstock.BackInStockSynchronizer
import app.config.ConfigManager
import app.config2.ConfigKey
import app.dao.AnalyticsEventDao
import app.dao.ProductReminderDao
import app.dao.ShoppingCartDao
import app.dao.VoucherDao
import debug.DebugClientFactory
import app.dependencies.AppDependencies
import app.download.DownloadHelper
import app.firebase.AnalyticsTracker
import inbox.MarketingCloudInboxManager
import app.network.interceptor.ContentTypeInterceptor
import more.menu.MoreMenuUseCase
import app.more.viewmodel.MoreViewModel
import app.navigation2.NavigationRepository
import app.network.client.HttpClientFactory
import app.debug2.DebugSettings
import shoppinglist2.ShoppingListViewModel
import app.translation.TranslationFormatter
import url.mapping.UrlMappingRepository
import webview.auth.WebViewController

/**
 * Kept private so callers reach the module only through getAppModule.
 */
private val appModule = module {
    // Because this is a factory, each resolution reads SessionResetUrl again, so use cases created
    // after a config change see the new value.
    factory {
        // createApi returns null when the SessionResetUrl config value is empty, so
        // MoreMenuUseCase must accept a missing PageApi. The DebugClientFactory resolved here is
        // passed where an HttpClientFactory is expected.
        MoreMenuUseCase(
            get<ProductReminderDao>(),
            get<VoucherDao>(),
            get<TranslationFormatter>(),
            get<ConfigManager>(),
            get<AppDependencies>(),
            get<NavigationRepository>(),
            createApi(get<ConfigManager>(), get<DebugClientFactory>())
        )
    }
    // The last three arguments must be named so that the defaulted parameter between them and the
    // positional ones can be skipped.
    factory {
        // The parameter after analyticsTracker keeps its default value
        MoreViewModel(
            androidApplication(),
            get<MoreMenuUseCase>(),
            get<ShoppingListViewModel>(),
            get<ConfigManager>(),
            get<CookieManager>(),
            get<TranslationFormatter>(),
            get<AnalyticsManager>(),
            get<AnalyticsTracker>(),
            urlMappingRepository = get<UrlMappingRepository>(),
            authStateManager = get<AuthStateManager>(),
            backInStockRepository = get<BackInStockSynchronizer>()
        )
    }
    factory {
        WebViewController(
            get<AuthStateManager>(),
            get<ConfigManager>(),
            get<AnalyticsTracker>(),
            get<AnalyticsManager>(),
            get<CookieManager>(),
            get<DownloadHelper>(),
            get<BackendConfig>(),
            get<IntentFactory>()
        )
    }
    // Nothing else registers the URL mapping store that the menu, web view and consent screens read.
    single { UrlMappingRepository(get()) }
    // This one instance supplies the HTTP client for every createApi call, even though new
    // MoreMenuUseCase instances are created per resolution.
    single { DebugClientFactory(androidContext(), get<AnalyticsTracker>(), get<ContentTypeInterceptor>(), get<ConfigManager>()) }
    single {
        DebugSettings(
            androidApplication(),
            get<BackendConfig>(),
            get<ConfigManager>(),
            get<ShoppingCartDao>(),
            get<AnalyticsEventDao>(),
            get<MarketingCloudInboxManager>()
        )
    }
    single {
        AppDependencies(
            get<BackendConfig>(),
            get<ConfigManager>(),
            get<AnalyticsManager>(),
            get<AnalyticsTracker>(),
            get<MarketingCloudInboxManager>(),
            get<TranslationFormatter>()
        )
    }
}

/**
 * Returns the same module instance on every call.
 */
fun getAppModule() = appModule

// The page API is only built when a base URL is configured
fun createApi(configRepository: ConfigManager, okHttpBuilder: HttpClientFactory): PageApi? {
    // An empty value yields null rather than an exception. Retrofit's baseUrl throws on a
    // non-empty value that it cannot parse as an HTTP URL, and that exception surfaces when
    // MoreMenuUseCase is resolved.
    return if (configRepository.getConfig(ConfigKey.SessionResetUrl).isNotEmpty()) {
        // Responses are converted with the ObjectMapper from JsonParser.create, and the HTTP
        // client is created anew from the given factory on each call.
        Retrofit.Builder()
            .baseUrl(
                configRepository.getConfig(
                    ConfigKey.SessionResetUrl
                )
            )
            .client(okHttpBuilder.createClient())
            .addConverterFactory(
                JacksonConverterFactory.create(
                    JsonParser.create()
                )
            )
            .build()
            .create(PageApi::class.java)
    } else {
        null
    }
}
