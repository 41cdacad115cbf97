/*
 * Builds a ProductRecommendationItemViewModel from six dependencies resolved in the given Koin
 * scope; the parameters holder is unused.
 */
package app.di12

import app.product2.ProductRecommendationItemViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each call constructs a new view model, while its dependencies follow their own Koin definitions.
 */
val ProductRecommendationItemViewModelFactory:
        (Scope, ParametersHolder) -> ProductRecommendationItemViewModel = { scope, _ ->

    ProductRecommendationItemViewModel(
        shoppingListRepository = scope.get(),
        googleAnalyticsUtils = scope.get(),
        firebaseUtils = scope.get(),
        adjustUtils = scope.get(),
        overlayAnimationUtils = scope.get(),
        configRepository = scope.get()
    )
}
