/*
 * Sets up the app's Koin graph in two parts: AppModule adds platform services and app helpers,
 * mostly singles, to whatever Module it is invoked with, while appModule is a separate module that
 * registers view models through the factory objects in ViewModelModules. Each factory object is a
 * (Scope, ParametersHolder) function that Koin calls when an instance is needed. It fills
 * constructor arguments with scope.get(), resolved by parameter type, or with selectRepository(),
 * and none reads its parameters. Definitions resolve lazily, so their order here is free, but
 * every type fetched with get() must be defined in a loaded module before first use.
 */
package app.di12

import android.content.ClipboardManager
import android.content.pm.PackageManager
import android.webkit.CookieManager
import app.animation.AdditionalServicesTracker
import app.animation.InstallReferrerHandler
import app.animation.ResourceHelper
import app.animation.ScarcityMessageProvider
import app.checkout2.CheckoutTrackingBundle
import app.config8.ConfigFlagManager
import app.csrf.webview.OverlayStateHolder
import app.csrf.webview.WebViewCsrfInjector
import app.location.LocationProvider
import app.location.PlayServicesHelper
import app.search2.SearchResultsAdapterBundle
import app.staticpages2.StaticPageManager
import appsupport.AppSupportService
import de.Arrangement
import appsupport.KeyboardManager
import com.velvevex.mobile.app.common.observer.AppLifecycleObserver
import com.velvevex.mobile.common.deeplink.resolver.DeepLinkApiResolver
import com.velvevex.mobile.common.deeplink.resolver.DeepLinkClientResolver
import com.velvevex.mobile.common.deeplink.resolver.DeepLinkResolver
import search.filter.DefaultFilterResult
import app.filter.PropertyFilterViewModel
import fentero.FenteRoBundle
import android.app.AlarmManager
import android.content.Context
import app.brand.BrandViewModel
import app.feedback.FeedbackForm
import app.cart.hint.OffersAndShopViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import app.ui.pages.WebViewViewModel
import com.velvevex.eci.ui.product.overview.viewmodel.BestsellerOverviewViewModel
import com.velvevex.eci.ui.product.overview.viewmodel.LastSeenProductOverviewViewModel
import reminder3.ProductReminderViewModel
import reminder.ReminderViewModel
import countryselection.CountrySelectionViewModel
import app.di11.selectRepository
import app.cart.CartViewModel
import app.welcome.WelcomeViewModel
import app.device.isTablet
import typography.DefaultTypographyStyles
import ui.voucher.StateHandleViewModel
import org.koin.core.module.Module
import android.location.LocationManager
/**
 * Implementing Function1 lets this object be passed wherever a (Module) -> Unit block is expected.
 * invoke only forwards to registerDefinitions.
 */
internal object AppModule : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        registerDefinitions(module)
    }

    // Registers every dependency as a singleton in the root scope.
    fun registerDefinitions(module: Module) = with(module) {
        // androidContext() only works once an Android context has been handed to Koin at start-up;
        // the PackageManager is read from it on first request and then cached.
        single<PackageManager> { androidContext().packageManager }
        // CookieManager.getInstance() already returns a process-wide instance, so this single only
        // makes it injectable by type.
        single<CookieManager> { CookieManager.getInstance() }
        // Each of the three get() calls resolves the type of the constructor parameter in its
        // position.
        single { StaticPageManager(get(), get(), get()) }
        single { AppSupportService() }
        single { Arrangement(get()) }
        single { OverlayStateHolder() }
        // Receives the Application from androidApplication() rather than a plain Context, so the
        // helper holds the application-wide context.
        single { ResourceHelper(androidApplication()) }
        single { KeyboardManager() }
        // InstallReferrerHandler is built by SingleDefinitionFactory in this package, which also
        // pulls a ConfigManager from the scope.
        single(definition = SingleDefinitionFactory)
        // The country list of the country selection, on the mobile server.
        single(definition = ContextRepositoryFactory)
        // The service is cast to a nullable LocationManager, so if getSystemService returns null
        // the provider is built with null instead of failing the cast.
        single {
            LocationProvider(
                androidContext(),
                androidContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            )
        }
        single { PlayServicesHelper(androidContext()) }
        // Unlike the location service above, this cast is non-null: a null clipboard service makes
        // resolution of this single throw when it is first requested.
        single<ClipboardManager> {
            androidContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        }
        single { WebViewCsrfInjector(get()) }
        single { ConfigFlagManager(get()) }
        single { CheckoutTrackingBundle(get(), get(), get(), get(), get()) }
        // The three deep-link resolver types each get their own key, so any one of them can be
        // requested without the others.
        single { DeepLinkApiResolver(get(), get()) }
        // Takes nothing from the graph, so it can be built even when no other definition is
        // loaded.
        single { DeepLinkClientResolver() }
        single { DeepLinkResolver(get(), get(), get()) }
        single { SearchResultsAdapterBundle(get(), get()) }
        single { FenteRoBundle(get(), get(), get(), get(), get(), get()) }
        single { DefaultFilterResult() }
        // the property filter screen's view model, on the filter stack above
        viewModel { PropertyFilterViewModel(get(), get(), get(), get(), get()) }
        single { AppLifecycleObserver(get()) }
        single { ScarcityMessageProvider(get(), get()) }
        single { AdditionalServicesTracker(get(), get()) }
        // Passing an object as definition works because the object is itself a function that Koin
        // calls with the scope and the parameters.
        single(definition = AggregateRepositoryFactory)
        // The MGM checkout's basket and the token it is posted with.
        single(definition = HttpClientFactory)
        // factory, not single: Koin runs UseCaseFactory on every resolution, so each requester
        // gets a new instance.
        factory(definition = UseCaseFactory)
    }
}

@JvmField
val appModule = module {
    // This is the CartViewModelFactory nested in ViewModelModules; the unqualified
    // CartViewModelFactory in the next definition is a separate declaration from this package.
    viewModel(definition = ViewModelModules.CartViewModelFactory)
    // the MGM checkout's view model (app.checkout2.CheckoutViewModel)
    viewModel(definition = CartViewModelFactory)
    viewModel(definition = ViewModelModules.BrandViewModelFactory)
    viewModel(definition = ViewModelModules.WebViewViewModelFactory)
    viewModel(definition = ViewModelModules.BestsellerOverviewViewModelFactory)
    // ProductOverviewViewModelFactory2 is not part of ViewModelModules but is referenced the same
    // way, unqualified from this package.
    viewModel(definition = ProductOverviewViewModelFactory2)
    viewModel(definition = ViewModelModules.OffersAndShopViewModelFactory)
    viewModel(definition = ViewModelModules.ProductReminderViewModelFactory)
    // the reminder preference of the product page and the variant sheet
    viewModel { ReminderViewModel(get()) }
    // Registered with single rather than viewModel, so every requester shares one FeedbackForm for
    // as long as the Koin container lives.
    single(definition = ViewModelModules.FeedbackFormFactory)
    viewModel(definition = ViewModelModules.StateHandleViewModelFactory)
    viewModel(definition = ViewModelModules.LastSeenViewModelFactory)
    viewModel(definition = ViewModelModules.CountrySelectionViewModelFactory)
    viewModel(definition = ViewModelModules.WelcomeViewModelFactory)
}

// Named arguments are listed in the order in which the dependencies are resolved.
object ViewModelModules {


    object CartViewModelFactory : (Scope, ParametersHolder) -> CartViewModel {
        override fun invoke(scope: Scope, params: ParametersHolder): CartViewModel {
            // isTablet is read from the context once, at creation; typography is a new
            // DefaultTypographyStyles built outside Koin; and cartRepository comes from a
            // selectRepository() call rather than the scope.
            return CartViewModel(
                analyticsUtils = scope.get(),
                firebaseUtils = scope.get(),
                adjustUtils = scope.get(),
                overlayAnimationUtils = scope.get(),
                shoppingListRepository = scope.get(),
                cartRepository = selectRepository(),
                salesforceRepository = scope.get(),
                isTablet = scope.androidContext().isTablet(),
                authStateManager = scope.get(),
                lastSeenRepository = scope.get(),
                translationUtils = scope.get(),
                configRepository = scope.get(),
                shoppingListInCartRepository = scope.get(),
                additionalServicesUtils = scope.get(),
                typography = DefaultTypographyStyles(),
                voucherRepository = scope.get()
            )
        }
    }

    object ProductReminderViewModelFactory :
        (Scope, ParametersHolder) -> ProductReminderViewModel {
        override fun invoke(scope: Scope, params: ParametersHolder): ProductReminderViewModel {
            // The unnamed scope.get() fills the ninth constructor parameter by position, which
            // Kotlin accepts only because every named argument before it sits in its own position.
            // alarmManager uses a non-null cast, so a missing alarm service throws when the view
            // model is built.
            return ProductReminderViewModel(
                application = scope.androidApplication(),
                productReminderRepository = scope.get(),
                backInStockRepository = scope.get(),
                alarmManager = scope.androidContext()
                    .getSystemService(Context.ALARM_SERVICE) as AlarmManager,
                notificationPermissionManager = scope.get(),
                translationUtils = scope.get(),
                googleAnalyticsUtils = scope.get(),
                firebaseUtils = scope.get(),
                scope.get(),
                configRepository = scope.get()
            )
        }
    }

    object FeedbackFormFactory : (Scope, ParametersHolder) -> FeedbackForm {
        override fun invoke(scope: Scope, params: ParametersHolder): FeedbackForm {
            return FeedbackForm(
                scope.get()
            )
        }
    }

    object OffersAndShopViewModelFactory : (Scope, ParametersHolder) -> OffersAndShopViewModel {
        override fun invoke(scope: Scope, params: ParametersHolder): OffersAndShopViewModel {
            // Mixes positional and named arguments: the first nine and the last are matched by
            // position, with the fifth coming from selectRepository() rather than a scope lookup.
            // The named ones must stay in their own positions for the trailing positional argument
            // to compile.
            return OffersAndShopViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                selectRepository(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                salesforceRepository = scope.get(),
                marketingCloudUtils = scope.get(),
                translationUtils = scope.get(),
                lastSeenRepository = scope.get(),
                productRecommendationsRepository = scope.get(),
                scope.get()
            )
        }
    }

    object WebViewViewModelFactory : (Scope, ParametersHolder) -> WebViewViewModel {
        override fun invoke(scope: Scope, params: ParametersHolder): WebViewViewModel {
            // All arguments are named, so their order here need not match the constructor's; only
            // cartRepository bypasses the scope, coming from selectRepository().
            return WebViewViewModel(
                cartRepository = selectRepository(),
                cookieManager = scope.get(),
                configRepository = scope.get(),
                entityMappingRepository = scope.get(),
                deepLinkResolver = scope.get(),
                authStateManager = scope.get(),
                staticPageUtils = scope.get(),
                firebaseUtils = scope.get(),
                downloadHelper = scope.get(),
                backendRepository = scope.get(),
                marketingCloudUtils = scope.get(),
                csrfTokenExtractor = scope.get(),
                googleAnalyticsUtils = scope.get(),
                intentUtils = scope.get()
            )
        }
    }

    object BrandViewModelFactory : (Scope, ParametersHolder) -> BrandViewModel {
        override fun invoke(scope: Scope, params: ParametersHolder): BrandViewModel {
            // Three positional lookups, each resolved by the type of the constructor parameter in
            // that position.
            return BrandViewModel(scope.get(), scope.get(), scope.get())
        }
    }

    object BestsellerOverviewViewModelFactory :
        (Scope, ParametersHolder) -> BestsellerOverviewViewModel {
        override fun invoke(
            scope: Scope,
            params: ParametersHolder
        ): BestsellerOverviewViewModel {
            // Twelve dependencies, all from the scope except cartRepository; a missing definition
            // for any of them fails the whole view model creation.
            return BestsellerOverviewViewModel(
                productRecommendationsRepository = scope.get(),
                translationUtils = scope.get(),
                configRepository = scope.get(),
                cartRepository = selectRepository(),
                firebaseUtils = scope.get(),
                overlayAnimationUtils = scope.get(),
                adjustUtils = scope.get(),
                productRepository = scope.get(),
                resourceUtils = scope.get(),
                shoppingListRepository = scope.get(),
                googleAnalyticsUtils = scope.get(),
                salesforceRepository = scope.get()
            )
        }
    }

    object LastSeenViewModelFactory :
        (Scope, ParametersHolder) -> LastSeenProductOverviewViewModel {
        override fun invoke(
            scope: Scope,
            params: ParametersHolder
        ): LastSeenProductOverviewViewModel {
            // Nine arguments, all scope lookups apart from cartRepository, which is taken from
            // selectRepository().
            return LastSeenProductOverviewViewModel(
                lastSeenProductRepository = scope.get(),
                cartRepository = selectRepository(),
                overlayAnimationUtils = scope.get(),
                googleAnalyticsUtils = scope.get(),
                firebaseUtils = scope.get(),
                adjustUtils = scope.get(),
                salesforceRepository = scope.get(),
                translationUtils = scope.get(),
                configRepository = scope.get()
            )
        }
    }

    object StateHandleViewModelFactory : (Scope, ParametersHolder) -> StateHandleViewModel {
        override fun invoke(scope: Scope, params: ParametersHolder): StateHandleViewModel {
            return StateHandleViewModel(scope.get())
        }
    }

    object CountrySelectionViewModelFactory :
        (Scope, ParametersHolder) -> CountrySelectionViewModel {
        override fun invoke(scope: Scope, params: ParametersHolder): CountrySelectionViewModel {
            return CountrySelectionViewModel(
                countryRepository = scope.get(),
                configRepository = scope.get(),
                firebaseUtils = scope.get(),
                googleAnalyticsUtils = scope.get()
            )
        }
    }

    /**
     * internal limits this factory to the same Kotlin module, although appModule, which uses it,
     * is public.
     */
    internal object WelcomeViewModelFactory : (Scope, ParametersHolder) -> WelcomeViewModel {
        override fun invoke(scope: Scope, params: ParametersHolder): WelcomeViewModel {
            return WelcomeViewModel(scope.get(), scope.get(), scope.get())
        }
    }
}
