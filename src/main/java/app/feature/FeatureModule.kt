/*
 * Registers Koin definitions: the two card screens get view model factories, while the cart and
 * barcode encoder are shared singletons. Each get() resolves its argument by the expected
 * parameter type, so matching bindings must be loaded with this module.
 */
package app.feature

import app.barcode.BarcodeBitmapEncoder
import app.cart5.CartViewModel
import app.shoppingcard.qrcode.ShoppingCardQrCodeViewModel
import app.shoppingcard.qrcode.CardFormViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object FeatureModule {

    val module = module {

        viewModel {
            ShoppingCardQrCodeViewModel(
                translationUtils = get(),
                configRepository = get(),
                customerShoppingCardRepository = get(),
                googleAnalyticsUtils = get(),
                firebaseUtils = get(),
            )
        }
        // Dependencies are resolved in this order; the constructor takes them in a different one
        viewModel {
            CardFormViewModel(
                configRepository = get(),
                customerShoppingCardRepository = get(),
                googleAnalyticsUtils = get(),
                firebaseUtils = get(),
                translationUtils = get(),
            )
        }

        // Declared with single, so every injection site shares one CartViewModel rather than one
        // per screen lifecycle.
        single {
            CartViewModel(
                customerShoppingCardDao = get(),
                qrCodeUtils = get(),
            )
        }

        single { BarcodeBitmapEncoder() }

    }
}
