/*
 * Builds a ProductGalleryViewModel from five dependencies, each resolved by type from the given
 * Koin scope; the parameters holder stays unused.
 */
package app.di12

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import product.gallery.ProductGalleryViewModel

val StoreViewModelFactory: (Scope, ParametersHolder) -> ProductGalleryViewModel = { scope, _ ->
    ProductGalleryViewModel(
        staticPageUtils = scope.get(),
        backendRepository = scope.get(),
        googleAnalyticsUtils = scope.get(),
        firebaseUtils = scope.get(),
        arUtils = scope.get()
    )
}
