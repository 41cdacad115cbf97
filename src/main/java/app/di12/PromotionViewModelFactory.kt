/*
 * Builds a SearchResultsViewModel from thirteen arguments. Eleven are resolved from the Koin
 * scope, the cart controller comes from selectRepository(), and the tablet flag comes from the
 * Android context. The vals are evaluated top to bottom, and their order differs from the
 * named-argument order of the constructor call. Any failed lookup throws before the view model
 * exists.
 */
package app.di12

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext
import app.adjust.AdjustTracker
import app.analytics4.AnalyticsManager
import app.config.ConfigManager
import app.csrf.webview.OverlayStateHolder
import app.firebase.AnalyticsTracker
import app.translation.TranslationFormatter
import app.cart2.CartController
import app.search.SearchRepository as SearchResultsRepository
import app.di11.selectRepository
import app.salesforce.SalesforceRepository
import app.device.isTablet
import app.dao.SearchQueryDao
import search2.SearchResultsViewModel
import shoppinglist2.ShoppingListViewModel
import lanroVik.SponsoredAdRepository

internal object PromotionViewModelFactory : (Scope, ParametersHolder) -> SearchResultsViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): SearchResultsViewModel {
        // SearchResultsRepository is an import alias for app.search.SearchRepository. That is a
        // different type from the search.repository.SearchRepository resolved for SearchViewModel.
        val searchRepository = scope.get<SearchResultsRepository>(SearchResultsRepository::class, null, null)
        val translationFormatter = scope.get<TranslationFormatter>(TranslationFormatter::class, null, null)
        val analyticsManager = scope.get<AnalyticsManager>(AnalyticsManager::class, null, null)
        val analyticsTracker = scope.get<AnalyticsTracker>(AnalyticsTracker::class, null, null)
        val configManager = scope.get<ConfigManager>(ConfigManager::class, null, null)
        val adjustTracker = scope.get<AdjustTracker>(AdjustTracker::class, null, null)
        val shoppingListViewModel = scope.get<ShoppingListViewModel>(ShoppingListViewModel::class, null, null)
        // This is the one dependency not looked up on scope. The declared CartController type
        // fixes what the call must yield, and it runs between the shopping list and overlay
        // lookups.
        val cartController: CartController = selectRepository()
        val overlayStateHolder = scope.get<OverlayStateHolder>(OverlayStateHolder::class, null, null)
        val searchQueryDao = scope.get<SearchQueryDao>(SearchQueryDao::class, null, null)
        // isTablet() is read once here and passed on as a constructor argument. androidContext()
        // throws if Koin has no Android context.
        val isTablet = scope.androidContext().isTablet()
        val salesforceRepository = scope.get<SalesforceRepository>(SalesforceRepository::class, null, null)
        val sponsoredAdRepository = scope.get<SponsoredAdRepository>(SponsoredAdRepository::class, null, null)

        // The mapping is by name, so the order differs from the vals above. For example,
        // shoppingListRepository takes the ShoppingListViewModel and overlayAnimationUtils takes
        // the OverlayStateHolder.
        return SearchResultsViewModel(
            searchResultsRepository = searchRepository,
            translationUtils = translationFormatter,
            googleAnalyticsUtils = analyticsManager,
            firebaseUtils = analyticsTracker,
            adjustUtils = adjustTracker,
            configRepository = configManager,
            shoppingListRepository = shoppingListViewModel,
            cartRepository = cartController,
            overlayAnimationUtils = overlayStateHolder,
            salesforceRepository = salesforceRepository,
            sponsoredAdRepository = sponsoredAdRepository,
            isTablet = isTablet,
            searchQueryDao = searchQueryDao
        )
    }
}
