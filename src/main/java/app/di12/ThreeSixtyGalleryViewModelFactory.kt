/*
 * Builds a ThreeSixtyGalleryViewModel whose single repository dependency is resolved from the
 * given Koin scope; parameters are unused.
 */
package app.di12

import com.velvevex.eci.ui.product.detail.gallery.viewmodel.ThreeSixtyGalleryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ThreeSixtyGalleryViewModelFactory: (Scope, ParametersHolder) -> ThreeSixtyGalleryViewModel = { scope, _ ->
    ThreeSixtyGalleryViewModel(
        threeSixtyGalleryRepository = scope.get()
    )
}
