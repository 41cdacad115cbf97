package app.di.product

import app.di11.selectRepository
import melmevia.MelmeViaViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin module that provides [MelmeViaViewModel].
 */
val ProductViewModelModule = module {

    // Koin builds one MelmeViaViewModel per ViewModel owner; every dependency except cartController
    // is resolved by type with get().
    viewModel {
        MelmeViaViewModel(
            analyticsManager = get(),
            analyticsTracker = get(),
            cartController = selectRepository(),
            productFetcher = get(),
            translationUtils = get(),
            staticDataWarehouse = get(),
            crashFailureLogger = get(),
            cookieManager = get(),
            downloadHelper = get(),
            backendConfig = get(),
            intentFactory = get()
        )
    }
}
