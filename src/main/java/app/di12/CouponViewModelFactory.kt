package app.di12

import app.search.filter.FilterViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Both search repositories resolve by their declared parameter types. All six values come from the
 * scope, none from parameters.
 */
val CampaignViewModelFactory: (Scope, ParametersHolder) -> FilterViewModel = { scope, _ ->
    FilterViewModel(
        searchRepository = scope.get(),
        searchRepository2 = scope.get(),
        analyticsManager = scope.get(),
        analyticsTracker = scope.get(),
        translationFormatter = scope.get(),
        configManager = scope.get(),
    )
}
