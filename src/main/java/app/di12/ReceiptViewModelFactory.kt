/*
 * Builds a SearchSuggestionViewModel from the search.data suggestion repository, both analytics
 * helpers and the config manager, all resolved from the Koin scope. It also passes a tablet flag
 * read from the Android context at construction time.
 */
package app.di12

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext
import app.analytics4.AnalyticsManager
import app.config.ConfigManager
import app.firebase.AnalyticsTracker
import app.search.suggestions2.SearchSuggestionViewModel
import app.device.isTablet
import search.data.SearchSuggestionRepository

internal object ReceiptViewModelFactory : (Scope, ParametersHolder) -> SearchSuggestionViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): SearchSuggestionViewModel {
        // The isTablet argument is evaluated fourth, between the AnalyticsTracker and
        // ConfigManager lookups. It throws if Koin has no Android context.
        return SearchSuggestionViewModel(
            searchSuggestionsRepository = scope.get<SearchSuggestionRepository>(
                SearchSuggestionRepository::class, null, null
            ),
            googleAnalyticsUtils = scope.get<AnalyticsManager>(AnalyticsManager::class, null, null),
            firebaseUtils = scope.get<AnalyticsTracker>(AnalyticsTracker::class, null, null),
            isTablet = scope.androidContext().isTablet(),
            configRepository = scope.get<ConfigManager>(ConfigManager::class, null, null),
        )
    }
}
