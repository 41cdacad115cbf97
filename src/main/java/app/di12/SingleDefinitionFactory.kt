/*
 * Builds AppModule's InstallReferrerHandler single from the Android context and a ConfigManager
 * taken from the Koin scope, ignoring the parameters holder.
 */
package app.di12

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext
import app.animation.InstallReferrerHandler
import app.config.ConfigManager
import kotlin.reflect.KClass

internal object SingleDefinitionFactory : Function2<Scope, ParametersHolder, InstallReferrerHandler> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): InstallReferrerHandler = InstallReferrerHandler(
        context = scope.androidContext(),
        configRepository = scope.get<ConfigManager>(
            ConfigManager::class as KClass<*>,
            null,
            null,
        ),
    )
}
