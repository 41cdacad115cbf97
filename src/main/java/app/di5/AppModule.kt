package app.di5

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidApplication
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.Retrofit
import android.webkit.CookieManager
import app.analytics4.AnalyticsManager
import app.auth.AuthStateManager
import app.auth.AuthUrlResolver
import app.auth.AuthenticatedClientFactory
import app.auth.sso.SsoAuthenticator
import app.config.ConfigManager
import app.config.backend.BackendConfig
import app.config2.ConfigKey
import app.firebase.AnalyticsTracker
import app.network.client.BackendHttpClientFactory
import app.network.client.HttpClientFactory
import app.network.interceptor.ContentTypeInterceptor
import app.prefs.EncryptedPrefsProvider
import app.security.AesKeyManager
import app.security.BrowserAvailabilityChecker
import app.sso.store.SsoConfigStore
import app.config.sdk.SecureApiGeeConfigRepository
import appsupport.JsonParser
import auth.sso.login.SsoLoginViewModel
import com.velvevex.mobile.auth.sso.repository.api.MindshiftSessionApi
import net.openid.appauth.AuthorizationService
import org.koin.dsl.module

// Uses the configured Mindshift base URL when enabled, otherwise the legacy shop host over https.
fun resolveBaseUrl(
    configRepository: ConfigManager,
    backendRepository: BackendConfig,
): String {
    // The flag alone picks the host, so every SSO session call switches with it.
    val isMindshiftCheckout = configRepository.getConfig(ConfigKey.IsMindshiftCheckout)
    return if (isMindshiftCheckout) {
        // Returned as configured with no scheme added, so this value must already be a full URL.
        configRepository.getConfig(ConfigKey.MindshiftBaseUrl)
    } else {
        "https://${backendRepository.legacyShopHostname}"
    }
}

/**
 * The SSO and secured-config definitions: singletons for the stores and the auth state, factories
 * for the authenticator and the login view model.
 */
val appModule = module {
    single { AesKeyManager(get<ConfigManager>()) }
    factory {
        val authStateManager = get<AuthStateManager>()
        // Built here rather than looked up, so SSO session calls use a client carrying auth
        // state, analytics and the content-type interceptor. The config sync below uses
        // BackendHttpClientFactory instead.
        val ssoClientFactory: HttpClientFactory = AuthenticatedClientFactory(
            authStateManager = authStateManager,
            context = androidContext(),
            firebaseUtils = get<AnalyticsTracker>(),
            jsonInterceptor = get<ContentTypeInterceptor>()
        )
        val sessionApi = Retrofit.Builder().baseUrl(resolveBaseUrl(get(), get()))
            .client(ssoClientFactory.createClient())
            .addConverterFactory(JacksonConverterFactory.create(JsonParser.create()))
            .build()
            .create(MindshiftSessionApi::class.java)
        SsoAuthenticator(
            authorizationService = AuthorizationService(androidContext()),
            sessionApi = sessionApi,
            configSerializer = get<SsoConfigStore>(),
            configRepository = get<ConfigManager>()
        )
    }
    single {
        AuthStateManager(
            configRepository = get<ConfigManager>(),
            backendRepository = get<BackendConfig>(),
            cookieManager = get<CookieManager>(),
            securedPreferencesUtils = get<EncryptedPrefsProvider>()
        )
    }
    single { SsoConfigStore(get<EncryptedPrefsProvider>()) }
    single { SecureApiGeeConfigRepository(get<EncryptedPrefsProvider>()) }
    single { AuthUrlResolver(get<BackendConfig>()) }
    single { BrowserAvailabilityChecker() }
    factory {
        SsoLoginViewModel(
            context = androidApplication(),
            ssoTokenRepository = get<SsoAuthenticator>(),
            authStateManager = get<AuthStateManager>(),
            urlInterpreter = get<AuthUrlResolver>(),
            browserDetector = get<BrowserAvailabilityChecker>(),
            firebaseUtils = get<AnalyticsTracker>(),
            googleAnalyticsUtils = get<AnalyticsManager>(),
            configRepository = get<ConfigManager>(),
        )
    }
}
