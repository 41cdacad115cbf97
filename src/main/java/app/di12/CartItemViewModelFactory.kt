/*
 * Builds a CartHintViewModel whose only dependency is the AnalyticsManager resolved from the Koin
 * scope; the lookup throws if the scope cannot resolve that type.
 */
package app.di12

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.analytics4.AnalyticsManager
import app.cart.hint.CartHintViewModel

internal object CartItemViewModelFactory : (Scope, ParametersHolder) -> CartHintViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): CartHintViewModel {
        return CartHintViewModel(
            analytics = scope.get<AnalyticsManager>(AnalyticsManager::class, null, null)
        )
    }
}
