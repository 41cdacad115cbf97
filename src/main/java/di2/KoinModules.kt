/*
 * Declares a Koin module of singletons that bind ProductQuery, StoreSelector and ConfigValueSource
 * to implementations built from the SecureApiGeeConfigRepository or ConfigManager resolved in the
 * same container.
 */
package di2

import app.config.ConfigManager
import app.config.sdk.SecureApiGeeConfigRepository
import app.config.store.ApiGeeConfigAdapter
import app.config.store.ConfigValueProvider
import app.config.store.StoreLocationRepository
import product.ProductQuery
import app.store2.ConfigValueSource
import app.store2.StoreSelector
import org.koin.dsl.module

val configModule = module {
    // Koin creates each single on its first resolution and reuses it afterward.
    single<ProductQuery> {
        ApiGeeConfigAdapter(
            apiGeeConfigSerializer = get<SecureApiGeeConfigRepository>(),
        )
    }

    single<StoreSelector> { StoreLocationRepository(configRepository = get<ConfigManager>()) }

    single<ConfigValueSource> { ConfigValueProvider(configRepository = get<ConfigManager>()) }
}
