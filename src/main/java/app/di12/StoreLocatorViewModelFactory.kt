package app.di12

import app.config.ConfigManager
import app.firebase.AnalyticsTracker
import app.product2.ProductRecommendationsViewModel
import app.recommendation.ProductRecommendationRepository
import shoppinglist2.ShoppingListViewModel

/**
 * Builds a ProductRecommendationsViewModel from four scope lookups. One of them is
 * ShoppingListViewModel, another view model taken here as a plain dependency.
 */
internal object StoreLocatorViewModelFactory : (Li.a_2, Ii.a_2) -> ProductRecommendationsViewModel {
    override fun invoke(scope: Li.a_2, params: Ii.a_2): ProductRecommendationsViewModel {
        return ProductRecommendationsViewModel(
            productRecommendationRepository = scope.e<ProductRecommendationRepository>(
                ProductRecommendationRepository::class, null, null
            ),
            shoppingListViewModel = scope.e<ShoppingListViewModel>(ShoppingListViewModel::class, null, null),
            config = scope.e<ConfigManager>(ConfigManager::class, null, null),
            analytics = scope.e<AnalyticsTracker>(AnalyticsTracker::class, null, null)
        )
    }
}
