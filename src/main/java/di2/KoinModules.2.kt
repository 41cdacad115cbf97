package di2

import app.config.sdk.SecureApiGeeConfigRepository
import app.config.store.ApiGeeConfigAdapter
import product.ProductQuery
import org.koin.dsl.module

// The line of KoinModules.kt set aside until the Apigee config store (app.di5's secured-config
// sync) compiles: it joins configModule again, first, when SecureApiGeeConfigRepository does.

val configModule = module {
    // Callers asking for ProductQuery receive the ApiGee config adapter.
    single<ProductQuery> {
        ApiGeeConfigAdapter(
            apiGeeConfigRepository = get<SecureApiGeeConfigRepository>(),
        )
    }
}
