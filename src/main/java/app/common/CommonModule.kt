package app.common

import app.animation.FlyerStorage
import app.animation.NetworkStateMonitor
import app.api.ApiClientBuilder
import app.country.service.CountryService
import app.country3.CountryRepository
import app.image.ImageLoader
import app.di12.BasketViewModelFactory
import app.di12.PreferencesFactory
import app.network.interceptor.ContentTypeInterceptor
import app.signature.AppSignature
import app.translation.TranslationApi
import app.translation.TranslationFormatter
import app.translation.TranslationRepository
import inbox.MarketingCloudInboxManager
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * What the start resolves and no other module registers: the launcher's view model, the backend
 * config and install referrer, the mobile server's client and APIs, translations, the network
 * monitor and the flyer storage. The Marketing Cloud manager is also registered by
 * app.di3.ServiceModule, which waits on other screens.
 */
object CommonModule {
    val module = module {
        viewModel(definition = BasketViewModelFactory)
        single(definition = PreferencesFactory)

        single { ContentTypeInterceptor(get()) }
        single { ApiClientBuilder(androidContext(), get(), get(), get()) }
        single { AppSignature(androidContext()) }
        single { get<ApiClientBuilder>().build().create(TranslationApi::class.java) }
        single { TranslationRepository(get(), get()) }
        single { TranslationFormatter(get(), get(), androidContext().resources, androidContext().packageName) }
        single { get<ApiClientBuilder>().build().create(CountryService::class.java) }
        single { CountryRepository(get(), get()) }
        single { NetworkStateMonitor(androidContext()) }
        single { FlyerStorage(androidApplication()) }
        single { ImageLoader() }
        single { MarketingCloudInboxManager(androidContext(), get()) }
    }
}
