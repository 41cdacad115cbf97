/*
 * Builds a ProductDetailViewModel from two dependencies resolved in the given Koin scope, ignoring
 * the parameters.
 */
package app.di12

import app.product2.ProductDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ProductListingViewModelFactory: (Scope, ParametersHolder) -> ProductDetailViewModel = { scope, _ ->
    ProductDetailViewModel(
        productDetailRepository = scope.get(), // Koin provides the repository.
        configRepository = scope.get()
    )
}
