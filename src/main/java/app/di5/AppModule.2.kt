package app.di5

import api.ApiService
import app.config.sdk.SecureApiGeeConfigRepository
import app.config.sdk.SecureMarketingCloudConfigRepository
import app.config5.RemoteConfigSyncer
import app.signature.AppSignature
import app.config.ConfigManager
import app.config.backend.BackendConfig
import app.firebase.AnalyticsTracker
import app.network.client.BackendHttpClientFactory
import app.prefs.EncryptedPrefsProvider
import app.sso.store.SsoConfigStore
import appsupport.JsonParser
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

// Lines of AppModule.kt set aside until the secured-config sync compiles (RemoteConfigSyncer's
// ApiService, ConfigurationReader and config store interfaces are not written yet): they join
// appModule again, the syncer after the SsoAuthenticator factory and the two stores beside
// SsoConfigStore, when those classes do.

val appModule = module {
    single {
        val apiService = Retrofit.Builder().baseUrl(get<BackendConfig>().mobileServerUrl)
            .client(get<BackendHttpClientFactory>().createClient())
            .addConverterFactory(JacksonConverterFactory.create(JsonParser.create()))
            .build()
            .create(ApiService::class.java)
        // Writes to the three config stores below, all backed by EncryptedPrefsProvider.
        RemoteConfigSyncer(
            apigeeApi = apiService,
            apigeeStore = get<SecureApiGeeConfigRepository>(),
            ssoStore = get<SsoConfigStore>(),
            mcStore = get<SecureMarketingCloudConfigRepository>(),
            appSignature = get<AppSignature>(),
            configManager = get<ConfigManager>(),
            analyticsTracker = get<AnalyticsTracker>()
        )
    }
    single { SecureMarketingCloudConfigRepository(get<EncryptedPrefsProvider>()) }
}
