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
import appsupport.KeyboardManager
import com.velvevex.mobile.app.common.observer.AppLifecycleObserver
import com.velvevex.mobile.common.deeplink.resolver.DeepLinkApiResolver
import com.velvevex.mobile.common.deeplink.resolver.DeepLinkClientResolver
import com.velvevex.mobile.common.deeplink.resolver.DeepLinkResolver
import search.filter.DefaultFilterResult
import fentero.FenteRoBundle
import android.app.AlarmManager
import android.content.Context
import app.brand.BrandViewModel
import app.cart.CartViewModel
import com.velvevex.eci.ui.product.overview.viewmodel.BestsellerOverviewViewModel
import com.velvevex.eci.ui.product.overview.viewmodel.LastSeenProductOverviewViewModel
import countryselection.CountrySelectionViewModel
import device.isTablet
import app.feedback.FeedbackForm
import app.cart.hint.OffersAndShopViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import app.ui.pages.WebViewViewModel
import reminder3.ProductReminderViewModel
import repository.selectRepository
import ui.voucher.StateHandleViewModel
import typography.DefaultTypographyStyles
import app.welcome.WelcomeViewModel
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
        single<PackageManager> { androidContext().packageManager }
        single<CookieManager> { CookieManager.getInstance() }
        single { StaticPageManager(get(), get(), get()) }
        single { AppSupportService() }
        single { OverlayStateHolder() }
        single { ResourceHelper(androidApplication()) }
        single { KeyboardManager() }
        // The ExternalService key (a project class that the tree does not hold) has no
        // definition here until that class is written.
        // InstallReferrerHandler is built by SingleDefinitionFactory in this package, which also
        // pulls a ConfigManager from the scope.
        single(definition = SingleDefinitionFactory)
        single {
            LocationProvider(
                androidContext(),
                androidContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            )
        }
        single { PlayServicesHelper(androidContext()) }
        single<ClipboardManager> {
            androidContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        }
        single { WebViewCsrfInjector(get()) }
        single { ConfigFlagManager(get()) }
        single { CheckoutTrackingBundle(get(), get(), get(), get(), get()) }
        // The three deep-link resolver types each get their own key, so any one of them can be
        // requested without the others.
        single { DeepLinkApiResolver(get(), get()) }
        single { DeepLinkClientResolver() }
        single { DeepLinkResolver(get(), get(), get()) }
        single { SearchResultsAdapterBundle(get(), get()) }
        single { FenteRoBundle(get(), get(), get(), get(), get(), get()) }
        single { DefaultFilterResult() }
        single { AppLifecycleObserver(get()) }
        single { ScarcityMessageProvider(get(), get()) }
        single { AdditionalServicesTracker(get(), get()) }
    }
}

@JvmField
val appModule = module {
    // Each line only registers a factory, and nothing is built until a ViewModel of that type is
    // requested. The order of these lines therefore does not decide which dependency gets resolved
    // first.
    viewModel(definition = ViewModelModules.CartViewModelFactory)
    viewModel(definition = ViewModelModules.BrandViewModelFactory)
    viewModel(definition = ViewModelModules.WebViewViewModelFactory)
    viewModel(definition = ViewModelModules.BestsellerOverviewViewModelFactory)
    viewModel(definition = ViewModelModules.CountrySelectionViewModelFactory)
    viewModel(definition = ViewModelModules.OffersAndShopViewModelFactory)
    viewModel(definition = ViewModelModules.LastSeenViewModelFactory)
    viewModel(definition = ViewModelModules.ProductReminderViewModelFactory)
    viewModel(definition = ViewModelModules.FeedbackFormFactory)
    viewModel(definition = ViewModelModules.StateHandleViewModelFactory)
    viewModel(definition = ViewModelModules.WelcomeViewModelFactory)
}

// Named arguments are listed in the order in which the dependencies are resolved.
object ViewModelModules {

    /**
     * Each factory is a stateless singleton object whose function type matches Koin's definition
     * signature. The params argument is never read, so any parametersOf values passed when
     * requesting these ViewModels are dropped.
     */
    object WelcomeViewModelFactory : (Scope, ParametersHolder) -> WelcomeViewModel {
        override fun invoke(scope: Scope, params: ParametersHolder): WelcomeViewModel {
            // Positional scope.get() calls infer their type from the constructor parameter at that
            // position. If two parameters share a type, both receive the same resolved instance.
            return WelcomeViewModel(scope.get(), scope.get(), scope.get())
        }
    }

    object ProductReminderViewModelFactory :
        (Scope, ParametersHolder) -> ProductReminderViewModel {
        override fun invoke(scope: Scope, params: ParametersHolder): ProductReminderViewModel {
            // androidApplication() and androidContext() throw if Koin was started without an
            // Android context.
            return ProductReminderViewModel(
                application = scope.androidApplication(),
                translationFormatter = scope.get(),
                repository = scope.get(),
                backInStockSynchronizer = scope.get(),
                alarmManager = scope.androidContext()
                    .getSystemService(Context.ALARM_SERVICE) as AlarmManager,
                notificationPermissionManager = scope.get(),
                analyticsManager = scope.get(),
                firebaseAnalyticsTracker = scope.get(),
                networkStateMonitor = scope.get(),
                configManager = scope.get()
            )
        }
    }

    object FeedbackFormFactory : (Scope, ParametersHolder) -> FeedbackForm {
        override fun invoke(scope: Scope, params: ParametersHolder): FeedbackForm {
            return FeedbackForm(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
            )
        }
    }

    object LastSeenViewModelFactory :
        (Scope, ParametersHolder) -> LastSeenProductOverviewViewModel {
        override fun invoke(
            scope: Scope,
            params: ParametersHolder
        ): LastSeenProductOverviewViewModel {
            return LastSeenProductOverviewViewModel(
                productDetailViewModel = scope.get(),
                sharedViewModel = selectRepository(),
                translationFormatter = scope.get(),
                overlayStateHolder = scope.get(),
                analyticsManager = scope.get(),
                firebaseAnalyticsTracker = scope.get(),
                adjustTracker = scope.get(),
                salesforceRepository = scope.get(),
                configManager = scope.get()
            )
        }
    }

    object OffersAndShopViewModelFactory : (Scope, ParametersHolder) -> OffersAndShopViewModel {
        override fun invoke(scope: Scope, params: ParametersHolder): OffersAndShopViewModel {
            // The first nine arguments bind by position, and selectRepository() must stay fifth.
            // Adding or reordering a constructor parameter before the named ones silently shifts
            // these bindings, which still compiles when types coincide.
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
                productRecommendationRepository = scope.get(),
                salesforceRepository = scope.get(),
                staticPageManager = scope.get(),
                lastSeenProductsRepository = scope.get(),
                translationFormatter = scope.get(),
                productReminderRepository = scope.get()
            )
        }
    }

    object WebViewViewModelFactory : (Scope, ParametersHolder) -> WebViewViewModel {
        override fun invoke(scope: Scope, params: ParametersHolder): WebViewViewModel {
            return WebViewViewModel(
                sharedViewModel = selectRepository(),
                cookieManager = scope.get(),
                configManager = scope.get(),
                urlMappingRepository = scope.get(),
                deepLinkResolver = scope.get(),
                authStateManager = scope.get(),
                staticPageManager = scope.get(),
                firebaseAnalyticsTracker = scope.get(),
                downloadHelper = scope.get(),
                backendConfig = scope.get(),
                cartController = scope.get(),
                shoppingCart = scope.get(),
                analyticsManager = scope.get(),
                valueLookup = scope.get()
            )
        }
    }

    object CountrySelectionViewModelFactory :
        (Scope, ParametersHolder) -> CountrySelectionViewModel {
        override fun invoke(scope: Scope, params: ParametersHolder): CountrySelectionViewModel {
            return CountrySelectionViewModel(
                countryListLoader = scope.get(),
                configManager = scope.get(),
                firebaseAnalyticsTracker = scope.get(),
                analyticsManager = scope.get()
            )
        }
    }

    object BrandViewModelFactory : (Scope, ParametersHolder) -> BrandViewModel {
        override fun invoke(scope: Scope, params: ParametersHolder): BrandViewModel {
            return BrandViewModel(scope.get(), scope.get(), scope.get())
        }
    }

    object CartViewModelFactory : (Scope, ParametersHolder) -> CartViewModel {
        override fun invoke(scope: Scope, params: ParametersHolder): CartViewModel {
            return CartViewModel(
                analyticsManager = scope.get(),
                firebaseAnalyticsTracker = scope.get(),
                adjustTracker = scope.get(),
                overlayStateHolder = scope.get(),
                shoppingListViewModel = scope.get(),
                sharedViewModel = selectRepository(),
                salesforceRepository = scope.get(),
                isTablet = isTablet(scope.androidContext()),
                authStateManager = scope.get(),
                lastSeenProductsRepository = scope.get(),
                translationFormatter = scope.get(),
                configManager = scope.get(),
                shoppingCartProducts = scope.get(),
                additionalServicesTracker = scope.get(),
                typographyStyles = DefaultTypographyStyles(),
                voucherManager = scope.get()
            )
        }
    }

    object BestsellerOverviewViewModelFactory :
        (Scope, ParametersHolder) -> BestsellerOverviewViewModel {
        override fun invoke(
            scope: Scope,
            params: ParametersHolder
        ): BestsellerOverviewViewModel {
            // All dependencies except sharedViewModel come from the scope. A missing definition
            // for any of them fails only when this ViewModel is first requested, not at startup.
            return BestsellerOverviewViewModel(
                productReminderRepository = scope.get(),
                translationFormatter = scope.get(),
                configManager = scope.get(),
                sharedViewModel = selectRepository(),
                firebaseAnalyticsTracker = scope.get(),
                overlayStateHolder = scope.get(),
                adjustTracker = scope.get(),
                productFetcher = scope.get(),
                resourceHelper = scope.get(),
                shoppingListViewModel = scope.get(),
                analyticsManager = scope.get(),
                salesforceRepository = scope.get()
            )
        }
    }

    object StateHandleViewModelFactory : (Scope, ParametersHolder) -> StateHandleViewModel {
        override fun invoke(scope: Scope, params: ParametersHolder): StateHandleViewModel {
            return StateHandleViewModel(scope.get())
        }
    }
}
