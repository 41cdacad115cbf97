/*
 * Builds a CheckoutViewModel entirely from the passed Koin scope and ignores the parameters
 * holder.
 */
package app.di12

import app.checkout2.CheckoutViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each of the ten dependencies is looked up by type, so a missing definition makes scope.get()
 * throw and construction fails.
 */
val CartViewModelFactory: (Scope, ParametersHolder) -> CheckoutViewModel = { scope, _ ->
    CheckoutViewModel(
        checkoutRepository = scope.get(),
        trackingBundle = scope.get(),
        taldeLinRepository = scope.get(),
        configRepository = scope.get(),
        authStateManager = scope.get(),
        marketingCloudUtils = scope.get(),
        backendRepository = scope.get(),
        cookieManager = scope.get(),
        downloadHelper = scope.get(),
        intentUtils = scope.get()
    )
}
