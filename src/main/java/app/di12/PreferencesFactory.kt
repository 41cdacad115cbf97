/*
 * Creates the BackendConfig type that the other factories read mobileServerUrl from, giving it the
 * Android context and the Koin instance behind the scope.
 */
package app.di12

import app.config.backend.BackendConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PreferencesFactory: Function2<Scope,ParametersHolder, BackendConfig> {
    override fun invoke(Linear: Scope, LinearBoolean: ParametersHolder): BackendConfig
     = BackendConfig(Linear.androidContext(),Linear.getKoin())
}
