package app.di12

import app.checkout2.CheckoutViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * All ten collaborators are resolved from the scope in argument order. The first unresolved one
 * throws, and no CheckoutViewModel is built.
 */
val CartViewModelFactory: (Scope, ParametersHolder) -> CheckoutViewModel = { scope, _ ->
    CheckoutViewModel(
        checkoutBasket = scope.get(),
        trackingBundle = scope.get(),
        sender = scope.get(),
        config = scope.get(),
        authStateManager = scope.get(),
        marketingCloudInboxManager = scope.get(),
        backendConfig = scope.get(),
        cookieManager = scope.get(),
        downloadHelper = scope.get(),
        intentFactory = scope.get()
    )
}
