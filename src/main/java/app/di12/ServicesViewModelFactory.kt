package app.di12

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import product.gallery.ProductGalleryViewModel

/**
 * Each scope.get() resolves by the constructor parameter's type. The ParametersHolder is ignored,
 * so values passed at the call site have no effect.
 */
val StoreViewModelFactory: (Scope, ParametersHolder) -> ProductGalleryViewModel = { scope, _ ->
    ProductGalleryViewModel(
        staticPageManager = scope.get(),
        backendConfig = scope.get(),
        analyticsManager = scope.get(),
        analyticsTracker = scope.get(),
        arCoreSupport = scope.get()
    )
}
