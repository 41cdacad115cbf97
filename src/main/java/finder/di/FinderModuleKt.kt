package finder.di

import api.FinderApi
import app.analytics4.AnalyticsManager
import app.config.ConfigManager
import app.config.backend.BackendConfig
import app.location.LocationProvider
import app.network.client.BackendHttpClientFactory
import app.network.client.HttpClientFactory
import app.translation.TranslationFormatter
import appsupport.JsonParser
import appsupport.SystemServicesChecker
import com.velvevex.mobile.store.finder.viewmodel.ContainerViewModel
import converter.JsonConverterFactory
import definition.DefinitionHandle
import definition.DependencyDefinition
import definition.DependencyKind
import moduledsl.module
import app.firebase.AnalyticsTracker
import provider.FactoryProvider
import provider.SingletonProvider
import registry.ScopeQualifiers
import repository.FinderRepository
import app.animation.ResourceHelper
import rest.RestClient
import store.availability.map.CountryBoundsViewModel
import store.availability.map.StoreMapViewModel
import tracking.Analytics

val module = module {
    val finderRepositoryProvider = SingletonProvider(
        DependencyDefinition<FinderRepository>(
            ScopeQualifiers.rootQualifier,
            FinderRepository::class,
            null,
            {
                // Read once when the singleton is first built, so the repository keeps the URL
                // that was configured at that moment.
                val baseUrl = resolve<BackendConfig>(BackendConfig::class, null, null).mobileServerUrl
                // The cast throws ClassCastException if the registered HttpClientFactory is not a
                // BackendHttpClientFactory.
                val clientFactory =
                    resolve<HttpClientFactory>(HttpClientFactory::class, null, null) as BackendHttpClientFactory
                // One API client is built per repository instance and shared by every ViewModel
                // that resolves it.
                val api = RestClient.Builder()
                    .baseUrl(baseUrl)
                    .client(clientFactory.createClient())
                    .addConverterFactory(JsonConverterFactory.create(JsonParser.create()))
                    .build()
                    .create(FinderApi::class.java)
                FinderRepository(api)
            },
            DependencyKind.Singleton,
            emptyList(),
        )
    )
    registerProvider(finderRepositoryProvider)
    // Singletons are also created eagerly when the module asks for it
    if (createdAtStart) {
        registerEagerProvider(finderRepositoryProvider)
    }
    DefinitionHandle(this, finderRepositoryProvider)

    // A factory definition gives every resolve a new ContainerViewModel, while the repository it
    // receives stays the shared singleton.
    val containerViewModelProvider = FactoryProvider(
        DependencyDefinition<ContainerViewModel>(
            ScopeQualifiers.rootQualifier,
            ContainerViewModel::class,
            null,
            {
                val finderRepository = resolve<FinderRepository>(FinderRepository::class, null, null)
                val analytics = resolve<Analytics>(Analytics::class, null, null)
                val analyticsManager = resolve<AnalyticsManager>(AnalyticsManager::class, null, null)
                val locationProvider = resolve<LocationProvider>(LocationProvider::class, null, null)
                val configManager = resolve<ConfigManager>(ConfigManager::class, null, null)
                val analyticsTracker = resolve<AnalyticsTracker>(AnalyticsTracker::class, null, null)
                // Positional arguments follow the constructor order, not the resolve order above:
                // analyticsManager comes before analytics here.
                ContainerViewModel(
                    analyticsManager,
                    analytics,
                    finderRepository,
                    locationProvider,
                    configManager,
                    trackTrace = analyticsTracker,
                )
            },
            DependencyKind.Factory,
            emptyList(),
        )
    )
    // Factory definitions are only registered, never added for eager creation.
    registerProvider(containerViewModelProvider)
    DefinitionHandle(this, containerViewModelProvider)

    val countryBoundsViewModelProvider = FactoryProvider(
        DependencyDefinition<CountryBoundsViewModel>(
            ScopeQualifiers.rootQualifier,
            CountryBoundsViewModel::class,
            null,
            {
                // Arguments are resolved in constructor order, so adding a parameter means adding
                // a resolve in the same position.
                CountryBoundsViewModel(
                    resolve<ConfigManager>(ConfigManager::class, null, null),
                    resolve<ResourceHelper>(ResourceHelper::class, null, null),
                    resolve<TranslationFormatter>(TranslationFormatter::class, null, null),
                )
            },
            DependencyKind.Factory,
            emptyList(),
        )
    )
    registerProvider(countryBoundsViewModelProvider)
    DefinitionHandle(this, countryBoundsViewModelProvider)

    val storeMapViewModelProvider = FactoryProvider(
        DependencyDefinition<StoreMapViewModel>(
            ScopeQualifiers.rootQualifier,
            StoreMapViewModel::class,
            null,
            {
                // Each resolve builds a fresh StoreMapViewModel from the current registrations.
                StoreMapViewModel(
                    resolve<AnalyticsManager>(AnalyticsManager::class, null, null),
                    resolve<TranslationFormatter>(TranslationFormatter::class, null, null),
                    resolve<ConfigManager>(ConfigManager::class, null, null),
                    resolve<SystemServicesChecker>(SystemServicesChecker::class, null, null),
                )
            },
            DependencyKind.Factory,
            emptyList(),
        )
    )
    registerProvider(storeMapViewModelProvider)
    DefinitionHandle(this, storeMapViewModelProvider)
}
