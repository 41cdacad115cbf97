package app.home

import app.di12.BasketViewModelFactory
import app.di12.FilterViewModelFactory
import app.di12.MainAppViewModelFactory
import app.di12.PairedApiFactory
import app.di12.PreferencesFactory
import app.di12.ShoppingCartViewModelFactory
import app.di12.SingleDefinitionFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The main shell: the launcher's and main activity's view models, the start screen, and what they
 * read at start (backend config, install referrer, last-seen sync).
 */
object HomeSection {
    val module = module {
        viewModel(definition = MainAppViewModelFactory)
        viewModel(definition = BasketViewModelFactory)
        viewModel(definition = FilterViewModelFactory)
        viewModel(definition = ShoppingCartViewModelFactory)
        single(definition = PreferencesFactory)
        single(definition = SingleDefinitionFactory)
        single(definition = PairedApiFactory)
    }
}
