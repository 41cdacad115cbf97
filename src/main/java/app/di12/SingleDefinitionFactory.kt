package app.di12

import app.animation.InstallReferrerHandler
import app.config.ConfigManager
import kotlin.reflect.KClass

/**
 * Builds each InstallReferrerHandler from the scope alone; the parameters holder is never read.
 */
internal object SingleDefinitionFactory : Function2<Li.a_2, Ii.a_2, InstallReferrerHandler> {
    override fun invoke(scope: Li.a_2, parametersHolder: Ii.a_2): InstallReferrerHandler = InstallReferrerHandler(
        context = pi.b_2.b(scope),
        configManager = scope.e<ConfigManager>(
            ConfigManager::class as KClass<*>,
            null,
            null,
        ),
    )
}
