/*
 * Registers the finder feature's dependencies with Koin: one shared FinderRepository, and a new
 * view model on each lookup. The repository talks to the backend mobile server through a FinderApi
 * that Retrofit builds. It is created lazily on its first lookup and then reused, so every
 * ContainerViewModel gets the same repository and the same API client. The view models take their
 * collaborators, such as ConfigManager and TranslationFormatter, from definitions registered
 * elsewhere.
 */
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
import retrofit2.converter.jackson.JacksonConverterFactory
import org.koin.dsl.module
import app.firebase.AnalyticsTracker
import repository.FinderRepository
import app.animation.ResourceHelper
import retrofit2.Retrofit
import store.availability.map.CountryBoundsViewModel
import store.availability.map.StoreMapViewModel
import viewmodel.StoreViewModel
import app.salesforce.Analytics

val module = module {
    single<FinderRepository> {
                // Retrofit rejects a base URL whose path does not end in a slash, so
                // mobileServerUrl must keep that form or the repository fails to build.
                val baseUrl = get<BackendConfig>().mobileServerUrl
                // The cast throws ClassCastException if the bound HttpClientFactory is any other
                // implementation.
                val clientFactory =
                    get<HttpClientFactory>() as BackendHttpClientFactory
                val api = Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(clientFactory.createClient())
                    .addConverterFactory(JacksonConverterFactory.create(JsonParser.create()))
                    .build()
                    .create(FinderApi::class.java)
                FinderRepository(api)
    }

    factory<ContainerViewModel> {
                val finderRepository = get<FinderRepository>()
                val analytics = get<Analytics>()
                val analyticsManager = get<AnalyticsManager>()
                val locationProvider = get<LocationProvider>()
                val configManager = get<ConfigManager>()
                val analyticsTracker = get<AnalyticsTracker>()
                // Because this is a factory, each lookup builds a new ContainerViewModel, and only
                // the repository inside it is shared; the tracker is passed by the named argument
                // firebaseUtils.
                ContainerViewModel(
                    analyticsManager,
                    analytics,
                    finderRepository,
                    locationProvider,
                    configManager,
                    firebaseUtils = analyticsTracker,
                )
    }

    factory<CountryBoundsViewModel> {
                CountryBoundsViewModel(
                    get<ConfigManager>(),
                    get<ResourceHelper>(),
                    get<TranslationFormatter>(),
                )
    }

    factory<StoreMapViewModel> {
                StoreMapViewModel(
                    get<AnalyticsManager>(),
                    get<TranslationFormatter>(),
                    get<ConfigManager>(),
                    get<SystemServicesChecker>(),
                )
    }

    factory<StoreViewModel> {
                StoreViewModel(get<ConfigManager>())
    }
}
