package di2

import app.config.ConfigManager
import app.config.store.ConfigValueProvider
import app.config.store.StoreLocationRepository
import app.store2.ConfigValueSource
import app.store2.StoreSelector
import org.koin.dsl.module

/**
 * Each binding is a single: one shared instance, created on first resolve.
 */
val configModule = module {
    single<StoreSelector> { StoreLocationRepository(configRepository = get<ConfigManager>()) }

    single<ConfigValueSource> { ConfigValueProvider(configRepository = get<ConfigManager>()) }
}
