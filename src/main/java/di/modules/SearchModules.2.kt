package di.modules

import app.cart.presentation.CartViewModel
import app.di11.selectRepository
import org.koin.dsl.module

// The line of SearchModules.kt set aside until the cart's presentation CartViewModel compiles: it
// joins searchModule again, first, when that class does.

val searchModule = module {
    // A new CartViewModel is built on every injection.
    factory { CartViewModel(selectRepository(), get(), get()) }
}
