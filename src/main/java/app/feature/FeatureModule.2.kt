package app.feature

import app.shoppingcard.qrcode.CardFormViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

// The line of FeatureModule.module whose class is still out of the build.
val featureModule2 = module {
        // Dependencies are resolved in this order; the constructor takes them in a different one
        viewModel {
            CardFormViewModel(
                configManager = get(),
                cartViewModel = get(),
                analyticsService = get(),
                firebaseAnalyticsTracker = get(),
                translationFormatter = get(),
            )
        }

}
