package app.di12

import countryselection.CountrySelectionViewModel
import app.welcome.WelcomeViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.di11.selectRepository

// Lines of AppModule.kt set aside until the classes they build compile (country selection and
// welcome view models): each joins AppModule.kt again, in the
// place named, when its class does.

val appModule = org.koin.dsl.module {
    viewModel(definition = ViewModelModules.CountrySelectionViewModelFactory)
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
}
