/*
 * Creates a UtilsBundle from four dependencies, each resolved from the Koin scope by the type of
 * the matching constructor parameter.
 */
package app.di12

import app.repository.bundle.UtilsBundle
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PackageInfoFactory: Function2<Scope,ParametersHolder,UtilsBundle> {
    override fun invoke(Linear: Scope, LinearBoolean: ParametersHolder): UtilsBundle
     = UtilsBundle(
        Linear.get(),
        Linear.get(),
        Linear.get(),
        Linear.get(),
    )
}
