/*
 * Builds a FilterViewModel from dependencies resolved in the given Koin scope and ignores the
 * parameters.
 */
package app.di12

import app.search.filter.FilterViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each scope.get() infers its type from the matching constructor parameter.
 */
val CampaignViewModelFactory: (Scope, ParametersHolder) -> FilterViewModel = { scope, _ ->
    FilterViewModel(
        filterRepository = scope.get(),
        searchResultsRepository = scope.get(),
        googleAnalyticsUtils = scope.get(),
        firebaseUtils = scope.get(),
        translationUtils = scope.get(),
        configRepository = scope.get(),
    )
}
