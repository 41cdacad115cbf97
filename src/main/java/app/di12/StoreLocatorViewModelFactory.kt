/*
 * Builds a ProductRecommendationsViewModel from four collaborators resolved from the Koin scope.
 * They are the recommendation repository, the shopping list view model, the config manager and the
 * analytics tracker.
 */
package app.di12

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.config.ConfigManager
import app.firebase.AnalyticsTracker
import app.product2.ProductRecommendationsViewModel
import app.recommendation.ProductRecommendationRepository
import shoppinglist2.ShoppingListViewModel

internal object StoreLocatorViewModelFactory : (Scope, ParametersHolder) -> ProductRecommendationsViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ProductRecommendationsViewModel {
        // shoppingListRepository receives the ShoppingListViewModel, and firebaseUtils receives
        // the AnalyticsTracker. The lookups run top to bottom.
        return ProductRecommendationsViewModel(
            productRecommendationsRepository = scope.get<ProductRecommendationRepository>(
                ProductRecommendationRepository::class, null, null
            ),
            shoppingListRepository = scope.get<ShoppingListViewModel>(ShoppingListViewModel::class, null, null),
            configRepository = scope.get<ConfigManager>(ConfigManager::class, null, null),
            firebaseUtils = scope.get<AnalyticsTracker>(AnalyticsTracker::class, null, null)
        )
    }
}
