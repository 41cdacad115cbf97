package app.di12

import app.evreto.AppLinkFetcher
import app.config.ConfigManager
import app.config8.ConfigFlagManager
import app.melrinix.EvreToViewModel

internal object AccountViewModelFactory : (Li.a_2, Ii.a_2) -> EvreToViewModel {
    override fun invoke(scope: Li.a_2, params: Ii.a_2): EvreToViewModel {
        val appLinkFetcher = scope.e<AppLinkFetcher>(AppLinkFetcher::class, null, null)
        val configFlagManager: ConfigFlagManager = scope.e<ConfigFlagManager>(ConfigFlagManager::class, null, null)
        val configManager: ConfigManager = scope.e<ConfigManager>(ConfigManager::class, null, null)
        // Arguments are positional. configManager goes before configFlagManager, unlike the lookup
        // order above, and this order must match the constructor's parameters.
        return EvreToViewModel(appLinkFetcher, configManager, configFlagManager)
    }
}
