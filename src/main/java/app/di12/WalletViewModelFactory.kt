/*
 * Builds an ExpandableItemViewModel from a suggestions repository, the translation formatter, both
 * analytics helpers and the config manager, all resolved from the Koin scope. It also passes a
 * tablet flag computed once from the Android context.
 */
package app.di12

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext
import app.analytics4.AnalyticsManager
import app.config.ConfigManager
import app.firebase.AnalyticsTracker
import app.translation.TranslationFormatter
import expandable.ExpandableItemViewModel
import app.device.isTablet
import app.search7.SearchSuggestionsRepository

internal object WalletViewModelFactory : (Scope, ParametersHolder) -> ExpandableItemViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ExpandableItemViewModel {
        // searchSuggestionRepository takes app.search7.SearchSuggestionsRepository. That is a
        // different type from the search.data.SearchSuggestionRepository given to
        // SearchSuggestionViewModel. isTablet is evaluated fifth and throws if Koin has no Android
        // context.
        return ExpandableItemViewModel(
            searchSuggestionRepository = scope.get<SearchSuggestionsRepository>(
                SearchSuggestionsRepository::class, null, null
            ),
            translationUtils = scope.get<TranslationFormatter>(TranslationFormatter::class, null, null),
            googleAnalyticsUtils = scope.get<AnalyticsManager>(AnalyticsManager::class, null, null),
            firebaseUtils = scope.get<AnalyticsTracker>(AnalyticsTracker::class, null, null),
            isTablet = scope.androidContext().isTablet(),
            configRepository = scope.get<ConfigManager>(ConfigManager::class, null, null)
        )
    }
}
