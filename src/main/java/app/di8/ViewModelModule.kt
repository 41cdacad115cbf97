package app.di8

import app.di4.dsl.module
import app.di4.dsl.viewModel
import fadeout.FadeOutViewModel

/** ViewModels. */
val viewModelModule =
	module {
		// Both constructor arguments are resolved from the container by their parameter types.
		viewModel<FadeOutViewModel> { FadeOutViewModel(get(), get()) }
	}
