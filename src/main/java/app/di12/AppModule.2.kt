package app.di12

import app.cart.CartViewModel
import com.velvevex.eci.ui.product.overview.viewmodel.LastSeenProductOverviewViewModel
import app.device.isTablet
import typography.DefaultTypographyStyles
import app.welcome.WelcomeViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.di11.selectRepository

// Lines of AppModule.kt set aside until the classes they build compile (the cart's, last-seen
// overview and welcome view models): each joins AppModule.kt again, in the
// place named, when its class does.

val appModule = org.koin.dsl.module {
    viewModel(definition = ViewModelModules.CartViewModelFactory)
    viewModel(definition = ViewModelModules.LastSeenViewModelFactory)
    viewModel(definition = ViewModelModules.WelcomeViewModelFactory)
}

object ViewModelModules {

    object WelcomeViewModelFactory : (Scope, ParametersHolder) -> WelcomeViewModel {
        override fun invoke(scope: Scope, params: ParametersHolder): WelcomeViewModel {
            // Positional scope.get() calls infer their type from the constructor parameter at that
            // position. If two parameters share a type, both receive the same resolved instance.
            return WelcomeViewModel(scope.get(), scope.get(), scope.get())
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
                isTablet = scope.androidContext().isTablet(),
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
}
