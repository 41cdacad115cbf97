package adapi

import app.config.ConfigManager
import app.config2.ConfigKey
import app.network.client.SponsoredAdHttpClientFactory
import appsupport.JsonParser
import lanroVik.SponsoredAdApi
import network2.CallAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

/**
 * Builds the sponsored-ads client on the configured ads base URL, or none while every
 * sponsored-ads flag is off or no base URL is configured.
 */
object SponsoredAdApiFactory {
    fun create(
        configRepository: ConfigManager,
        httpClientFactory: SponsoredAdHttpClientFactory,
        isEnabled: Boolean,
    ): SponsoredAdApi? {
        val baseUrl = configRepository.getConfig(ConfigKey.LanroVikBaseUrl)
        if (!isEnabled || baseUrl.isBlank()) return null
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClientFactory.createClient())
            .addCallAdapterFactory(CallAdapterFactory())
            .addConverterFactory(JacksonConverterFactory.create(JsonParser.create()))
            .build()
            .create(SponsoredAdApi::class.java)
    }
}
