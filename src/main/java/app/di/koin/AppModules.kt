/*
 * Registers the product screen's dependencies with Koin: a repository backed by a Retrofit
 * ProductApi, an analytics tracker, a model mapper and a view model. Arguments are resolved with
 * get(), so every type they need must be registered in a loaded module, or Koin throws when the
 * object is first resolved.
 */
package app.di.koin

import org.koin.dsl.module
import org.koin.android.ext.koin.androidContext
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.Retrofit
import app.adjust.AdjustTracker
import app.analytics4.AnalyticsManager
import app.animation.AdditionalServicesTracker
import app.animation.ScarcityMessageProvider
import app.backinstock.BackInStockSynchronizer
import app.brand.ProductVariantViewModel
import app.config.ConfigManager
import app.config.backend.BackendConfig
import app.di11.selectRepository
import app.firebase.AnalyticsTracker
import app.product.tracking.ProductAnalyticsTracker
import app.product.viewer.ProductRepository
import app.remote.api2.ProductApi
import app.translation.TranslationFormatter
import appsupport.JsonParser
import jalbebex.JalbeBexModelMapper
import app.network.client.HttpClientFactory
import resources.Bools

/**
 * ProductRepository, ProductAnalyticsTracker and JalbeBexModelMapper are singletons;
 * ProductVariantViewModel is made anew for each request.
 */
val appModule = module {
    single {
        // The Retrofit client is built inside this block, so it is created once, when the
        // repository is first resolved, and the base URL and HTTP client are read from
        // BackendConfig and HttpClientFactory at that moment.
        ProductRepository(
            productApi = Retrofit.Builder()
                .baseUrl(get<BackendConfig>().mobileServerUrl)
                .client(get<HttpClientFactory>().createClient())
                .addConverterFactory(JacksonConverterFactory.create(JsonParser.create()))
                .build()
                .create(ProductApi::class.java),
            translationUtils = get(),
            jalbeBexModelFactory = get()
        )
    }
    single {
        ProductAnalyticsTracker(
            googleAnalyticsUtils = get(),
            firebaseUtils = get(),
            adjustUtils = get(),
            scarcityUtils = get(),
            additionalServicesUtils = get()
        )
    }
    single { JalbeBexModelMapper(get()) }
    // A new view model is built on each resolution. The unnamed get() arguments are matched by
    // their parameter types, and the tablet flag is read from the Android resources each time.
    factory {
        ProductVariantViewModel(
            get(),
            selectRepository(true),
            get(),
            get(),
            androidContext().resources.getBoolean(Bools.tablet),
            translationUtils = get(),
            firebaseUtils = get(),
            salesforceRepository = get(),
            backInStockRepository = get()
        )
    }
}
