package app.di12

import app.analytics4.AnalyticsManager
import app.config.ConfigManager
import app.firebase.AnalyticsTracker
import app.translation.TranslationFormatter
import expandable.ExpandableItemViewModel
import sales.isTablet
import app.search7.SearchSuggestionsRepository

/**
 * Builds ExpandableItemViewModel from scope lookups plus a tablet flag.
 */
internal object WalletViewModelFactory : (Li.a_2, Ii.a_2) -> ExpandableItemViewModel {
    override fun invoke(scope: Li.a_2, params: Ii.a_2): ExpandableItemViewModel {
        // isTablet is evaluated once during construction, between the AnalyticsTracker and
        // ConfigManager lookups, and stays fixed for this instance.
        return ExpandableItemViewModel(
            searchSuggestionRepository = scope.e<SearchSuggestionsRepository>(
                SearchSuggestionsRepository::class, null, null
            ),
            listsRepository = scope.e<TranslationFormatter>(TranslationFormatter::class, null, null),
            itemRepository = scope.e<AnalyticsManager>(AnalyticsManager::class, null, null),
            configStateHolder = scope.e<AnalyticsTracker>(AnalyticsTracker::class, null, null),
            isTablet = pi.b_2.b(scope).isTablet(),
            errorMessageBuilder = scope.e<ConfigManager>(ConfigManager::class, null, null)
        )
    }
}
