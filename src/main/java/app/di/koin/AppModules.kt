package app.di.koin

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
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
import resources.FeatureFlags
import salesforce.SalesforceRepository

/**
 * ProductRepository, ProductAnalyticsTracker and JalbeBexModelMapper use the Singleton kind.
 * ProductVariantViewModel uses the Factory kind and skips the conditional module.g step the others
 * repeat.
 */
val appModule: Hi.a_2 = Mi.b_2.b { module: Hi.a_2 ->
    // Singleton definitions
    val productRepositoryFactory = Fi.e_2(
        Ci.a_2(
            Ki.d_2.e.a(),
            ProductRepository::class,
            null,
            { scope: Scope, _: ParametersHolder ->
                ProductRepository(
                    productApi = Retrofit.Builder()
                        .baseUrl(scope.get<BackendConfig>(BackendConfig::class, null, null).mobileServerUrl)
                        .client(scope.get<HttpClientFactory>(HttpClientFactory::class, null, null).createClient())
                        .addConverterFactory(
                            JacksonConverterFactory.create(
                                JsonParser.create()
                            )
                        )
                        .e()
                        .b(ProductApi::class.java),
                    translationFormatter = scope.e(TranslationFormatter::class, null, null),
                    hintMapper = scope.e(JalbeBexModelMapper::class, null, null)
                )
            },
            Ci.d_2.Singleton,
            emptyList()
        )
    )
    module.f(productRepositoryFactory)
    // Each Singleton definition repeats this same three-step sequence; keep it when adding one.
    if (module.e()) {
        module.g(productRepositoryFactory)
    }
    Ci.e_2(module, productRepositoryFactory)

    val analyticsTrackerFactory = Fi.e_2(
        Ci.a_2(
            Ki.d_2.e.a(),
            ProductAnalyticsTracker::class,
            null,
            { scope: Scope, _: ParametersHolder ->
                ProductAnalyticsTracker(
                    analyticsManager = scope.e(AnalyticsManager::class, null, null),
                    firebaseTracker = scope.e(AnalyticsTracker::class, null, null),
                    adjustTracker = scope.e(AdjustTracker::class, null, null),
                    scarcityMessageProvider = scope.e(ScarcityMessageProvider::class, null, null),
                    additionalServicesTracker = scope.e(AdditionalServicesTracker::class, null, null)
                )
            },
            Ci.d_2.Singleton,
            emptyList()
        )
    )
    module.f(analyticsTrackerFactory)
    if (module.e()) {
        module.g(analyticsTrackerFactory)
    }
    Ci.e_2(module, analyticsTrackerFactory)

    val hintMapperFactory = Fi.e_2(
        Ci.a_2(
            Ki.d_2.e.a(),
            JalbeBexModelMapper::class,
            null,
            { scope: Scope, _: ParametersHolder ->
                JalbeBexModelMapper(scope.e(ScarcityMessageProvider::class, null, null))
            },
            Ci.d_2.Singleton,
            emptyList()
        )
    )
    module.f(hintMapperFactory)
    if (module.e()) {
        module.g(hintMapperFactory)
    }
    Ci.e_2(module, hintMapperFactory)

    // View model factory definition
    val viewModelFactory = Fi.a_2(
        Ci.a_2(
            Ki.d_2.e.a(),
            ProductVariantViewModel::class,
            null,
            { scope: Scope, _: ParametersHolder ->
                ProductVariantViewModel(
                    scope.e(ProductRepository::class, null, null),
                    selectRepository(true),
                    scope.e(ConfigManager::class, null, null),
                    scope.e(ProductAnalyticsTracker::class, null, null),
                    scope.androidContext().resources.getBoolean(FeatureFlags.flag),
                    translationFormatter = scope.e(TranslationFormatter::class, null, null),
                    firebaseTracker = scope.e(AnalyticsTracker::class, null, null),
                    salesforceRepository = scope.e(SalesforceRepository::class, null, null),
                    backInStockSynchronizer = scope.e(BackInStockSynchronizer::class, null, null)
                )
            },
            Ci.d_2.Factory,
            emptyList()
        )
    )
    module.f(viewModelFactory)
    Ci.e_2(module, viewModelFactory)
}
