package app.di12

import app.analytics4.AnalyticsManager
import app.cart.hint.CartHintViewModel

/**
 * Builds CartHintViewModel. Its single dependency is AnalyticsManager, taken from scope.
 */
internal object CartItemViewModelFactory : (Li.a_2, Ii.a_2) -> CartHintViewModel {
    override fun invoke(scope: Li.a_2, params: Ii.a_2): CartHintViewModel {
        return CartHintViewModel(
            accessibilityAnnouncer = scope.e<AnalyticsManager>(AnalyticsManager::class, null, null)
        )
    }
}
