/*
 * Creates a ThreeSixtyImageViewModel whose only input is the Android context taken from the Koin
 * scope.
 */
package app.di12

import app.product.viewer.ThreeSixtyImageViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DeviceInfoFactory: Function2<Scope,ParametersHolder, ThreeSixtyImageViewModel> {
    override fun invoke(Linear: Scope, LinearBoolean: ParametersHolder): ThreeSixtyImageViewModel = ThreeSixtyImageViewModel(
        Linear.androidContext(),
    )
}
