package app.di12

import feedback.shipment.viewmodel.ShipmentCropViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves the repository and both trackers from the scope, and leaves the caller's parameters
 * unused.
 */
internal val ProfileItemViewModelFactory: (Scope, ParametersHolder) -> ShipmentCropViewModel = { scope, _ ->
    ShipmentCropViewModel(
        repository = scope.get(),
        googleAnalyticsUtils = scope.get(),
        firebaseUtils = scope.get()
    )
}
