package di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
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

private val appModule = Mi.b_2.b(false) { module: Hi.a_2 ->
    val moreMenuUseCaseDefinition = Ci.a_2(
        Ki.d_2.e.a(),
        MoreMenuUseCase::class,
        null,
        { scope: Scope, parametersHolder: ParametersHolder ->
            val translationFormatter: TranslationFormatter = scope.e(
                TranslationFormatter::class,
                null,
                null
            )
            val productReminderDao: ProductReminderDao = scope.e(
                ProductReminderDao::class,
                null,
                null
            )
            val voucherDao: VoucherDao = scope.e(
                VoucherDao::class,
                null,
                null
            )
            val configRepository: ConfigManager = scope.e(
                ConfigManager::class,
                null,
                null
            )
            val navigationRepository: NavigationRepository = scope.e(
                NavigationRepository::class,
                null,
                null
            )
            val appDependency: AppDependencies = scope.e(
                AppDependencies::class,
                null,
                null
            )
            // createApi returns null when the SessionResetUrl config value is empty, so
            // MoreMenuUseCase must accept a missing PageApi. ConfigManager is resolved a second
            // time here rather than reusing configRepository. The DebugClientFactory resolved here
            // is passed where an HttpClientFactory is expected.
            val pageApiClient = createApi(
                scope.e(
                    ConfigManager::class,
                    null,
                    null
                ),
                scope.e(
                    DebugClientFactory::class,
                    null,
                    null
                )
            )
            // Arguments are positional and follow the constructor's parameter order, not the order
            // they were resolved above. translationFormatter goes third here.
            MoreMenuUseCase(
                productReminderDao,
                voucherDao,
                translationFormatter,
                configRepository,
                appDependency,
                navigationRepository,
                pageApiClient
            )
        },
        Ci.d_2.Factory,
        emptyList()
    )
    // Every entry is registered in the same steps: wrap the definition, add it with module.f, then
    // pass module and wrapper to Ci.e_2. Keep the wrapper matched to the kind given in the
    // definition.
    val moreMenuUseCaseFactory = Fi.a_2(moreMenuUseCaseDefinition)
    module.f(moreMenuUseCaseFactory)
    Ci.e_2(
        module,
        moreMenuUseCaseFactory
    )
    val moreViewModelDefinition = Ci.a_2(
        Ki.d_2.e.a(),
        MoreViewModel::class,
        null,
        { scope: Scope, parametersHolder: ParametersHolder ->
            val application = scope.androidApplication()
            // Resolving MoreMenuUseCase makes MoreViewModel depend on everything that definition
            // resolves, including DebugClientFactory through createApi.
            val moreMenuUseCase: MoreMenuUseCase = scope.e(
                MoreMenuUseCase::class,
                null,
                null
            )
            val configManager: ConfigManager = scope.e(
                ConfigManager::class,
                null,
                null
            )
            val analyticsTracker: AnalyticsTracker = scope.e(
                AnalyticsTracker::class,
                null,
                null
            )
            val translationFormatter: TranslationFormatter = scope.e(
                TranslationFormatter::class,
                null,
                null
            )
            val analyticsManager: AnalyticsManager = scope.e(
                AnalyticsManager::class,
                null,
                null
            )
            val cookieManager: CookieManager = scope.e(
                CookieManager::class,
                null,
                null
            )
            val urlMappingRepository: UrlMappingRepository = scope.e(
                UrlMappingRepository::class,
                null,
                null
            )
            val authStateManager: AuthStateManager = scope.e(
                AuthStateManager::class,
                null,
                null
            )
            val backInStockSynchronizer: BackInStockSynchronizer = scope.e(
                BackInStockSynchronizer::class,
                null,
                null
            )
            val shoppingListViewModel: ShoppingListViewModel = scope.e(
                ShoppingListViewModel::class,
                null,
                null
            )
            // The parameter after analyticsTracker keeps its default value
            MoreViewModel(
                application,
                moreMenuUseCase,
                shoppingListViewModel,
                configManager,
                cookieManager,
                translationFormatter,
                analyticsManager,
                analyticsTracker,
                urlMappingRepository = urlMappingRepository,
                authStateManager = authStateManager,
                backInStockSynchronizer = backInStockSynchronizer
            )
        },
        Ci.d_2.Factory,
        emptyList()
    )
    val moreViewModelFactory = Fi.a_2(moreViewModelDefinition)
    module.f(moreViewModelFactory)
    Ci.e_2(
        module,
        moreViewModelFactory
    )
    val webViewControllerDefinition = Ci.a_2(
        Ki.d_2.e.a(),
        WebViewController::class,
        null,
        { scope: Scope, parametersHolder: ParametersHolder ->
            val authStateManager: AuthStateManager = scope.e(
                AuthStateManager::class,
                null,
                null
            )
            val configManager: ConfigManager = scope.e(
                ConfigManager::class,
                null,
                null
            )
            val cookieManager: CookieManager = scope.e(
                CookieManager::class,
                null,
                null
            )
            val downloadHelper: DownloadHelper = scope.e(
                DownloadHelper::class,
                null,
                null
            )
            val backendConfig: BackendConfig = scope.e(
                BackendConfig::class,
                null,
                null
            )
            val analyticsTracker: AnalyticsTracker = scope.e(
                AnalyticsTracker::class,
                null,
                null
            )
            val analyticsManager: AnalyticsManager = scope.e(
                AnalyticsManager::class,
                null,
                null
            )
            val intentFactory: IntentFactory = scope.e(
                IntentFactory::class,
                null,
                null
            )
            // analyticsTracker and analyticsManager are passed third and fourth, although they
            // were resolved near the end. Keep this call in constructor order.
            WebViewController(
                authStateManager,
                configManager,
                analyticsTracker,
                analyticsManager,
                cookieManager,
                downloadHelper,
                backendConfig,
                intentFactory
            )
        },
        Ci.d_2.Factory,
        emptyList()
    )
    val webViewControllerFactory = Fi.a_2(webViewControllerDefinition)
    module.f(webViewControllerFactory)
    Ci.e_2(
        module,
        webViewControllerFactory
    )
    val debugClientFactoryDefinition = Ci.a_2(
        Ki.d_2.e.a(),
        DebugClientFactory::class,
        null,
        { scope: Scope, parametersHolder: ParametersHolder ->
            DebugClientFactory(
                scope.androidContext(),
                scope.e(
                    AnalyticsTracker::class,
                    null,
                    null
                ),
                scope.e(
                    ContentTypeInterceptor::class,
                    null,
                    null
                ),
                scope.e(
                    ConfigManager::class,
                    null,
                    null
                )
            )
        },
        Ci.d_2.Singleton,
        emptyList()
    )
    val debugClientFactoryInstanceFactory = Fi.e_2(debugClientFactoryDefinition)
    module.f(debugClientFactoryInstanceFactory)
    // Only the entries built with Ci.d_2.Singleton and wrapped by Fi.e_2 get this module.g call
    // when module.e() is true. The Ci.d_2.Factory entries, wrapped by Fi.a_2, skip it. A new
    // definition should copy the pattern of its kind.
    if (module.e()) {
        module.g(debugClientFactoryInstanceFactory)
    }
    Ci.e_2(
        module,
        debugClientFactoryInstanceFactory
    )
    val debugSettingsDefinition = Ci.a_2(
        Ki.d_2.e.a(),
        DebugSettings::class,
        null,
        { scope: Scope, parametersHolder: ParametersHolder ->
            DebugSettings(
                scope.androidApplication(),
                scope.e(
                    BackendConfig::class,
                    null,
                    null
                ),
                scope.e(
                    ConfigManager::class,
                    null,
                    null
                ),
                scope.e(
                    ShoppingCartDao::class,
                    null,
                    null
                ),
                scope.e(
                    AnalyticsEventDao::class,
                    null,
                    null
                ),
                scope.e(
                    MarketingCloudInboxManager::class,
                    null,
                    null
                )
            )
        },
        Ci.d_2.Singleton,
        emptyList()
    )
    val debugSettingsFactory = Fi.e_2(debugSettingsDefinition)
    module.f(debugSettingsFactory)
    if (module.e()) {
        module.g(debugSettingsFactory)
    }
    Ci.e_2(
        module,
        debugSettingsFactory
    )
    val appDependenciesDefinition = Ci.a_2(
        Ki.d_2.e.a(),
        AppDependencies::class,
        null,
        { scope: Scope, parametersHolder: ParametersHolder ->
            AppDependencies(
                scope.e(
                    BackendConfig::class,
                    null,
                    null
                ),
                scope.e(
                    ConfigManager::class,
                    null,
                    null
                ),
                scope.e(
                    AnalyticsManager::class,
                    null,
                    null
                ),
                scope.e(
                    AnalyticsTracker::class,
                    null,
                    null
                ),
                scope.e(
                    MarketingCloudInboxManager::class,
                    null,
                    null
                ),
                scope.e(
                    TranslationFormatter::class,
                    null,
                    null
                )
            )
        },
        Ci.d_2.Singleton,
        emptyList()
    )
    val appDependenciesFactory = Fi.e_2(appDependenciesDefinition)
    module.f(appDependenciesFactory)
    if (module.e()) {
        module.g(appDependenciesFactory)
    }
    Ci.e_2(
        module,
        appDependenciesFactory
    )
}

/**
 * appModule is a top-level val, so every call returns the same module instance, built once.
 */
fun getAppModule() = appModule

// The page API is only built when a base URL is configured
fun createApi(configRepository: ConfigManager, okHttpBuilder: HttpClientFactory): PageApi? {
    // Only emptiness is checked, so a value made only of spaces counts as set and is passed on as
    // it is.
    return if (configRepository.getConfig(ConfigKey.SessionResetUrl).isNotEmpty()) {
        // SessionResetUrl is read again for the builder. The key here must stay the same as in the
        // check above, or the check would guard a different value. createClient runs on every
        // call, so each MoreMenuUseCase that is built gets its own client and PageApi.
        Retrofit.Builder()
            .baseUrl(
                configRepository.getConfig(
                    ConfigKey.SessionResetUrl
                )
            )
            .g(okHttpBuilder.createClient())
            .b(
                JacksonConverterFactory.create(
                    JsonParser.create()
                )
            )
            .e()
            .b(PageApi::class.java)
    } else {
        null
    }
}
