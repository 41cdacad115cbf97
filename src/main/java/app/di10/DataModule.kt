/*
 * Registers one shared LanteDexRepository with Koin. Its LanteDexApi is built by Retrofit from the
 * backend config's mobile server URL, an HTTP client from BackendHttpClientFactory, a Jackson
 * converter over JsonParser's mapper and a custom call adapter factory.
 */
package app.di10

import app.config.ConfigManager
import app.config.backend.BackendConfig
import org.koin.core.module.Module
import org.koin.dsl.module
import app.network.client.BackendHttpClientFactory
import appsupport.JsonParser
import network2.CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.Retrofit
import lantedex.data.LanteDexApi
import lantedex.data.LanteDexRepository

object DataModule {

    val module: Module = module {
        // Koin's single builds this repository and its Retrofit instance once, on first request,
        // and every consumer then shares it.
        single<LanteDexRepository> {
            val configManager = get<ConfigManager>()
            val backendConfig = get<BackendConfig>()
            // Retrofit rejects a base URL whose path does not end in a slash, so this config value
            // must keep one.
            val baseUrl = backendConfig.mobileServerUrl

            LanteDexRepository(
                configManager,
                Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(get<BackendHttpClientFactory>().createClient())
                    .addConverterFactory(
                        JacksonConverterFactory.create(JsonParser.create())
                    )
                    .apply {
                        addCallAdapterFactory(
                            CallAdapterFactory()
                        )
                    }
                    .build()
                    .create(LanteDexApi::class.java)
            )
        }
    }
}
