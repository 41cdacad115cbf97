/*
 * Builds an EvreToViewModel by resolving an AppLinkFetcher, a ConfigFlagManager and a
 * ConfigManager from the Koin scope, in that order. If a lookup has no definition, it throws and
 * no view model is built.
 */
package app.di12

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.evreto.AppLinkFetcher
import app.config.ConfigManager
import app.config8.ConfigFlagManager
import app.melrinix.EvreToViewModel

internal object AccountViewModelFactory : (Scope, ParametersHolder) -> EvreToViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): EvreToViewModel {
        val appLinkFetcher = scope.get<AppLinkFetcher>(AppLinkFetcher::class, null, null)
        val configFlagManager: ConfigFlagManager = scope.get<ConfigFlagManager>(ConfigFlagManager::class, null, null)
        val configManager: ConfigManager = scope.get<ConfigManager>(ConfigManager::class, null, null)
        // The arguments are positional, so the config manager goes before the flag manager here,
        // the reverse of the lookup order above.
        return EvreToViewModel(appLinkFetcher, configManager, configFlagManager)
    }
}
