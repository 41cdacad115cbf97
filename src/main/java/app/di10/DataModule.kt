package app.di10

import app.config.ConfigManager
import app.config.backend.BackendConfig
import app.di4.DiModule
import app.didsl.diModule
import app.network.client.BackendHttpClientFactory
import appsupport.JsonParser
import network2.CallAdapterFactory
import jsonconverter.ConverterFactory
import network2.HttpClientBuilder
import lantedex.data.LanteDexApi
import lantedex.data.LanteDexRepository

object DataModule {

    val module: DiModule = diModule {
        // Registered as single, so the whole container shares one repository and its HTTP client.
        single<LanteDexRepository> {
            val configManager = get<ConfigManager>()
            val backendConfig = get<BackendConfig>()
            // The base URL is read once, when this single is first built.
            val baseUrl = backendConfig.getMobileServerUrl()

            // The API proxy uses the backend client and the shared JSON parser for request and
            // response bodies.
            LanteDexRepository(
                configManager,
                HttpClientBuilder.ServiceBuilderStep()
                    .baseUrl(baseUrl)
                    .client(get<BackendHttpClientFactory>().createClient())
                    .addConverterFactory(
                        ConverterFactory.create(JsonParser.create())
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
