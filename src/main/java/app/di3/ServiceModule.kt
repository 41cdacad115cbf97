package app.di3

import retrofit2.converter.jackson.JacksonConverterFactory
import app.config.ConfigManager
import app.config.backend.BackendConfig
import app.network.api.ApiService
import app.network.client.BackendHttpClientFactory
import app.network.client.HttpClientFactory
import app.salesforce.Analytics
import app.salesforce.ContactKeyProvider
import app.salesforce.SalesforceRepository
import appsupport.JsonParser
import hero.teaser.TaldaVexMessageSource
import inbox.MarketingCloudInboxManager
import inbox.api.InboxRepositoryApi
import marketing.MarketingAnalytics
import marketing.MarketingContactKeyProvider
import marketing.MarketingInboxCounter
import marketing.MarketingInboxRepository
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Each single is created once per Koin container, lazily on first resolve, so the Retrofit service
 * below is built only when SalesforceRepository is first needed.
 */
val serviceModule = module {
    single<InboxRepositoryApi> { MarketingInboxRepository(get()) }
    single<TaldaVexMessageSource> { MarketingInboxCounter(get()) }
    single<ContactKeyProvider> { MarketingContactKeyProvider(get()) }
    single {
        val configManager = get<ConfigManager>()
        val inboxManager = get<MarketingCloudInboxManager>()
        val baseUrl = get<BackendConfig>().baseUrl
        // The cast makes createClient resolve through HttpClientFactory; it supplies the HTTP
        // client for this Retrofit instance.
        val httpClientFactory = get<BackendHttpClientFactory>() as HttpClientFactory
        val apiService = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClientFactory.createClient())
            .addConverterFactory(JacksonConverterFactory.create(JsonParser.create()))
            .build()
            .create(ApiService::class.java)
        // The last argument is resolved from the container by parameter type.
        SalesforceRepository(inboxManager, configManager, apiService, get())
    }
    single<Analytics> { MarketingAnalytics(get(), get(), get()) }
}
