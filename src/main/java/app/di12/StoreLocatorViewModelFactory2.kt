/*
 * Builds a ShipmentCameraViewModel from its two dependencies, resolved in the given Koin scope,
 * and ignores the parameters.
 */
package app.di12

import feedback.shipment.viewmodel.ShipmentCameraViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ActivityViewModelFactory: (Scope, ParametersHolder) -> ShipmentCameraViewModel = { scope, _ ->
    ShipmentCameraViewModel(
        googleAnalyticsUtils = scope.get(),
        firebaseUtils = scope.get()
    )
}
