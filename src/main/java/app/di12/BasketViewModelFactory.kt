/*
 * Builds an AppStartupViewModel by resolving each of its six constructor dependencies from the
 * given Koin scope; the caller's parameters go unused.
 */
package app.di12

import app.startup.AppStartupViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val BasketViewModelFactory: (Scope, ParametersHolder) -> AppStartupViewModel = { scope, _ ->
    AppStartupViewModel(
        configRepository = scope.get(),
        translationUtils = scope.get(),
        googleAnalyticsUtils = scope.get(),
        firebaseUtils = scope.get(),
        adjustUtils = scope.get(),
        jsonInterceptor = scope.get()
    )
}
