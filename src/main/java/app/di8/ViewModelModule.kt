/*
 * Registers FadeOutViewModel with Koin and fills both constructor arguments from the container
 * with get().
 */
package app.di8

import org.koin.dsl.module
import org.koin.androidx.viewmodel.dsl.viewModel
import fadeout.FadeOutViewModel

/** ViewModels. */
val viewModelModule =
	module {
		viewModel<FadeOutViewModel> { FadeOutViewModel(get(), get()) }
	}
