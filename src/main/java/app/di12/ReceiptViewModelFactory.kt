package app.di12

import app.analytics4.AnalyticsManager
import app.config.ConfigManager
import app.firebase.AnalyticsTracker
import app.search.suggestions2.SearchSuggestionViewModel
import sales.isTablet
import search.data.SearchSuggestionRepository

/**
 * Builds SearchSuggestionViewModel. Its repository type comes from search.data, not the
 * app.search7 type used by the wallet factory.
 */
internal object ReceiptViewModelFactory : (Li.a_2, Ii.a_2) -> SearchSuggestionViewModel {
    override fun invoke(scope: Li.a_2, params: Ii.a_2): SearchSuggestionViewModel {
        // The tablet flag is fixed at build time.
        return SearchSuggestionViewModel(
            searchSuggestionRepository = scope.e<SearchSuggestionRepository>(
                SearchSuggestionRepository::class, null, null
            ),
            itemRepository = scope.e<AnalyticsManager>(AnalyticsManager::class, null, null),
            configStateHolder = scope.e<AnalyticsTracker>(AnalyticsTracker::class, null, null),
            isTablet = pi.b_2.b(scope).isTablet(),
            errorMessageBuilder = scope.e<ConfigManager>(ConfigManager::class, null, null),
        )
    }
}
