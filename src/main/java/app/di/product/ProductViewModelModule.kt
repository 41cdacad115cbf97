package app.di.product

import app.di11.selectRepository
import melmevia.MelmeViaViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin module that provides [MelmeViaViewModel].
 */
val ProductViewModelModule = module {

    // Koin builds one MelmeViaViewModel per ViewModel owner; every dependency except cartRepository
    // is resolved by type with get().
    viewModel {
        MelmeViaViewModel(
            cartRepository = selectRepository(),
            googleAnalyticsUtils = get(),
            firebaseUtils = get(),
            productRepository = get(),
            translationUtils = get(),
            salesforceRepository = get(),
            configRepository = get(),
            cookieManager = get(),
            downloadHelper = get(),
            backendRepository = get(),
            intentUtils = get()
        )
    }
}
