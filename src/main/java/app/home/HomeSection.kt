package app.home

import app.di12.FilterViewModelFactory
import app.di12.MainAppViewModelFactory
import app.di12.PairedApiFactory
import app.di12.ShoppingCartViewModelFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The main shell: the main activity's view model, the start screen and the last-seen sync (the
 * launcher's view model and what the start reads are in app.common.CommonModule).
 */
object HomeSection {
    val module = module {
        viewModel(definition = MainAppViewModelFactory)
        viewModel(definition = FilterViewModelFactory)
        viewModel(definition = ShoppingCartViewModelFactory)
        single(definition = PairedApiFactory)
    }
}
