/*
 * Builds a UrlMappingViewModel whose only dependency, its repository, is resolved from the given
 * Koin scope.
 */
package app.di12

import app.product2.UrlMappingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val UrlMappingViewModelFactory: (Scope, ParametersHolder) -> UrlMappingViewModel = { scope, _ ->
    UrlMappingViewModel(
        urlMappingRepository = scope.get()
    )
}
