package app.di12

import app.adjust.AdjustTracker
import app.analytics4.AnalyticsManager
import app.backinstock.BackInStockSynchronizer
import app.config.ConfigManager
import app.di11.selectRepository
import app.firebase.AnalyticsTracker
import app.translation.TranslationFormatter
import app.salesforce.SalesforceRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import shoppinglist.viewmodel.ShoppingListViewModel
import app.animation.NetworkStateMonitor

/**
 * Creates the [ShoppingListViewModel] from dependencies resolved in the Koin scope
 * and the repository returned by [selectRepository].
 */
internal val ProductViewModelFactory: (Scope, ParametersHolder) -> ShoppingListViewModel = { scope, _ ->
    val translationFormatter = scope.get<TranslationFormatter>()
    val listViewModel = scope.get<shoppinglist2.ShoppingListViewModel>()
    val backInStockSync = scope.get<BackInStockSynchronizer>()
    val salesforceRepository = scope.get<SalesforceRepository>()
    val configManager = scope.get<ConfigManager>()
    val analyticsManager = scope.get<AnalyticsManager>()
    val analyticsTracker = scope.get<AnalyticsTracker>()
    val adjustTracker = scope.get<AdjustTracker>()
    val networkStateMonitor = scope.get<NetworkStateMonitor>()
    val repository = selectRepository()

    val shoppingListViewModel = ShoppingListViewModel(
        translationUtils = translationFormatter,
        shoppingListRepository = listViewModel,
        backInStockRepository = backInStockSync,
        cartRepository = repository,
        configRepository = configManager,
        googleAnalyticsUtils = analyticsManager,
        firebaseUtils = analyticsTracker,
        salesforceRepository = salesforceRepository,
        adjustUtils = adjustTracker,
        networkStateMonitor
    )

    shoppingListViewModel
}
