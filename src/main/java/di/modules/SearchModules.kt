/*
 * Registers Koin bindings that give a new CartViewModel on each request and one shared
 * StateHolder.
 */
package di.modules

import app.cart.presentation.CartViewModel
import org.koin.dsl.module
import app.di11.selectRepository
import app.state2.StateHolder

val searchModule = module {
    factory { CartViewModel(selectRepository(), get(), get()) }
    single { StateHolder() }
}
