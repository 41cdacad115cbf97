/*
 * Registers, in one Koin module, how the cart, product, checkout, order-tracking and notification
 * classes are built, mostly by letting Koin resolve constructor arguments with get(). Several
 * bindings build their own Retrofit service inline. Each pairs a base URL from ConfigManager or
 * BackendConfig with a client from one of three HTTP client factories and a Jackson converter over
 * JsonParser. Singles are built once, on first lookup, and shared; factory bindings give a new
 * instance per lookup. selectRepository reads flags from the ConfigManager single and returns one
 * of three cart singles typed as CartController, so all three must stay registered under their
 * concrete classes.
 */
package app.di11

import android.webkit.CookieManager
import androidx.work.WorkerParameters
import app.analytics.AnalyticsBridge
import cart.CartRepositoryImpl
import cart.CartRepositoryImpl2
import cart.CartOrderRepository
import cart.ShoppingCartProducts
import cart.StubCartRepository
import app.cart.api.CartApi
import app.cart.api.CheckoutApi
import app.cart.api.RmsaApi
import app.cart2.CartController
import app.checkout5.CheckoutViewModel
import checkout.bundle.CheckoutSsoBundle
import checkout.bundle.CheckoutTrackingBundle
import checkout.bundle.OrderTrackingRepositoryBundle
import app.config.ConfigManager
import app.config.backend.BackendConfig
import app.config2.ConfigKey
import app.config2.FeatureFlag
import retrofit2.converter.jackson.JacksonConverterFactory as ConverterFactory
import app.network.client.BackendHttpClientFactory
import app.network.client.CookieHttpClientFactory
import app.network.client.HttpClientFactory
import androidx.work.WorkManager
import appsupport.JsonParser
import cartmapper.CartItemMapper
import cart.support.MessageFactory
import cart.support.ProductRepository
import com.velvevex.mobile.shopping.cart.ui.utils.OrderTrackingWorkManager
import customer.card.message.CardMessageFactory
import org.koin.androidx.workmanager.dsl.worker
import org.koin.dsl.module
import org.koin.android.ext.koin.androidContext
import app.api.ApiClientBuilder
import app.notification.taldelin.TaldeLinNotificationService
import taldelin.TaldeLinNotificationSender
import org.koin.java.KoinJavaComponent
import productapi.ProductApi
import retrofit2.Retrofit

/**
 * The Koin context that loads this module must also bind the DAOs, utils, ConfigManager,
 * BackendConfig and client factories that get() asks for. A missing binding fails when the
 * dependent object is first resolved, not when the module loads.
 */
val appModule = module {
    // Registered under its concrete type, because selectRepository looks it up by that class when
    // the shop toggle is off.
    single<StubCartRepository> { StubCartRepository() }

    single<CartRepositoryImpl> {
        CartRepositoryImpl(
            shoppingCartDao = get(),
            shoppingListDao = get(),
            voucherDao = get(),
            staticPageUtils = get(),
            firebaseUtils = get(),
            translationUtils = get(),
            okHttpBuilder = get(),
            messageFactory = get(),
            productFetcher = get(),
            configRepository = get()
        )
    }

    // The four services differ by base URL and client. Cart and RMSA use the MindshiftBaseUrl
    // config value with the cookie client, products use mobileServerUrl with the backend client,
    // and checkout uses mobileBaseUrl with the plain client. Each URL is read once, when this
    // single is first built, so later config changes do not reach the built services.
    single<CartRepositoryImpl2> {
        CartRepositoryImpl2(
            cartApi = Retrofit.Builder()
                .baseUrl(get<ConfigManager>().getConfig(ConfigKey.MindshiftBaseUrl))
                .client(get<CookieHttpClientFactory>().createClient())
                .addConverterFactory(ConverterFactory.create(JsonParser.create()))
                .build()
                .create(CartApi::class.java),
            productApi = Retrofit.Builder()
                .baseUrl(get<BackendConfig>().mobileServerUrl)
                .client(get<BackendHttpClientFactory>().createClient())
                .addConverterFactory(ConverterFactory.create(JsonParser.create()))
                .build()
                .create(ProductApi::class.java),
            rmsaApi = Retrofit.Builder()
                .baseUrl(get<ConfigManager>().getConfig(ConfigKey.MindshiftBaseUrl))
                .client(get<CookieHttpClientFactory>().createClient())
                .addConverterFactory(ConverterFactory.create(JsonParser.create()))
                .build()
                .create(RmsaApi::class.java),
            checkoutApi = Retrofit.Builder()
                .baseUrl(get<BackendConfig>().mobileBaseUrl)
                .client(get<HttpClientFactory>().createClient())
                .addConverterFactory(ConverterFactory.create(JsonParser.create()))
                .build()
                .create(CheckoutApi::class.java),
            shoppingListDao = get(),
            cartMessageDao = get(),
            networkStateMonitor = get(),
            cartItemMapper = get(),
            authStateManager = get(),
            analyticsTracker = get(),
            configManager = get(),
            backendConfigRepository = get(),
            voucherManager = get()
        )
    }

    // Builds a ProductApi with the same base URL, client factory and converter as the productApi
    // passed to CartRepositoryImpl2, but from its own Retrofit builder.
    single<ProductRepository> {
        ProductRepository(
            productApi = Retrofit.Builder()
                .baseUrl(get<BackendConfig>().mobileServerUrl)
                .client(get<BackendHttpClientFactory>().createClient())
                .addConverterFactory(ConverterFactory.create(JsonParser.create()))
                .build()
                .create(ProductApi::class.java),
            configRepository = get()
        )
    }

    single<CheckoutTrackingBundle> {
        CheckoutTrackingBundle(
            firebaseUtils = get(),
            googleAnalyticsUtils = get(),
            adjustUtils = get(),
            marketingCloudUtils = get(),
            salesforceRepository = get()
        )
    }

    // Uses the same cart API setup as CartRepositoryImpl2: the Mindshift base URL with the cookie
    // client.
    single<CartOrderRepository> {
        CartOrderRepository(
            cartApi = Retrofit.Builder()
                .baseUrl(get<ConfigManager>().getConfig(ConfigKey.MindshiftBaseUrl))
                .client(get<CookieHttpClientFactory>().createClient())
                .addConverterFactory(ConverterFactory.create(JsonParser.create()))
                .build()
                .create(CartApi::class.java),
            trackedOrderDao = get()
        )
    }

    // Another ProductApi built the same way as in ProductRepository, so a change to the product
    // endpoint setup has to be made in each of these bindings.
    single<ShoppingCartProducts> {
        ShoppingCartProducts(
            shoppingListDao = get(),
            configRepository = get(),
            productApi = Retrofit.Builder()
                .baseUrl(get<BackendConfig>().mobileServerUrl)
                .client(get<BackendHttpClientFactory>().createClient())
                .addConverterFactory(ConverterFactory.create(JsonParser.create()))
                .build()
                .create(ProductApi::class.java)
        )
    }

    // A factory, so each lookup gets a new view model. CookieManager.getInstance() is the
    // process-wide WebView cookie store, and WorkManager.getInstance receives the Context that
    // Koin resolves through get().
    factory<CheckoutViewModel> {
        CheckoutViewModel(
            cookieManager = CookieManager.getInstance(),
            backendRepository = get(),
            configRepository = get(),
            voucherRepository = get(),
            trackingBundle = get(),
            ssoBundle = get(),
            cookieFilter = get(),
            workManager = WorkManager.getInstance(get()),
            sponsoredAdRepository = get(),
            intentUtils = get(),
            downloadHelper = get()
        )
    }

    single { CardMessageFactory(get()) }

    single { MessageFactory(get()) }

    // The two leading positional get() calls are resolved from the types of the first two
    // CartItemMapper constructor parameters, so they must stay before the named arguments.
    single {
        CartItemMapper(
            get(), get(),
            backendRepository = get(),
            configRepository = get(),
            cartMessageFactory = get(),
            messageEntityFactory = get()
        )
    }

    // A factory, unlike the single bundles around it, so each resolution builds a new SSO bundle.
    factory { CheckoutSsoBundle(get(), get()) }

    // Each of the five positional get() calls is resolved from its constructor parameter's type.
    // If two parameters share a type, reordering them would swap which instance each one receives
    // without any error.
    single { OrderTrackingRepositoryBundle(get(), get(), get(), get(), get()) }

    // The shipping-state push registration of an order, on the mobile server.
    single { get<ApiClientBuilder>().build().create(TaldeLinNotificationService::class.java) }

    // androidContext() returns the Context that was given to Koin at startup, and it throws if
    // none was set.
    single { TaldeLinNotificationSender(androidContext(), get(), get(), get(), get()) }

    // WorkManager supplies the WorkerParameters when it creates the worker, and Koin fills the
    // other four arguments. Koin's worker factory must be installed in WorkManager for this
    // binding to be used.
    worker { (parameters: WorkerParameters) ->
        OrderTrackingWorkManager(get(), get(), get(), get(), parameters)
    }

    single { AnalyticsBridge(get()) }
}

// Stub unless the cart toggle is on or the caller forces it; otherwise the config picks the new or the old implementation.
fun selectRepository(forceInit: Boolean = false): CartController {
    // Resolved through the global Java-facing Koin API, so a Koin context must already be started
    // when this runs.
    val configManager: ConfigManager = KoinJavaComponent.get(ConfigManager::class.java)
    // forceInit skips only the toggle check, and IsMindshiftCheckout still chooses between the two real
    // implementations.
    return if (!forceInit && !configManager.getConfig(FeatureFlag.HasOnlineShop)) {
        // CartController itself has no binding here, so the lookup must name the concrete class
        // that was registered as a single.
        KoinJavaComponent.get<CartController>(StubCartRepository::class.java)
    } else if (configManager.getConfig(ConfigKey.IsMindshiftCheckout)) {
        // Reached when forceInit is true or HasOnlineShop is on, and IsMindshiftCheckout is also
        // on.
        KoinJavaComponent.get<CartController>(CartRepositoryImpl2::class.java)
    } else {
        // Example: with forceInit = true and IsMindshiftCheckout off, this branch returns
        // CartRepositoryImpl even when HasOnlineShop is false.
        KoinJavaComponent.get<CartController>(CartRepositoryImpl::class.java)
    }
}
