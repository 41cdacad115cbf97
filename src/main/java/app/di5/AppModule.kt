package app.di5

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidApplication
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.Retrofit
import android.webkit.CookieManager
import api.ApiService
import app.analytics4.AnalyticsManager
import app.auth.AuthStateManager
import app.auth.AuthUrlResolver
import app.auth.AuthenticatedClientFactory
import app.auth.sso.SsoAuthenticator
import app.config.ConfigManager
import app.config.backend.BackendConfig
import app.config.sdk.SecureApiGeeConfigRepository
import app.config.sdk.SecureMarketingCloudConfigRepository
import app.config2.ConfigKey
import app.config5.RemoteConfigSyncer
import app.firebase.AnalyticsTracker
import app.network.client.BackendHttpClientFactory
import app.network.client.HttpClientFactory
import app.network.interceptor.ContentTypeInterceptor
import app.prefs.EncryptedPrefsProvider
import app.security.AesKeyManager
import app.security.BrowserAvailabilityChecker
import app.sso.store.SsoConfigSource
import app.sso.store.SsoConfigStore
import appsupport.JsonParser
import auth.sso.login.SsoLoginViewModel
import com.velvevex.mobile.auth.sso.repository.api.MindshiftSessionApi
import net.openid.appauth.AuthorizationService
import signature.AppSignature

/**
 * Built once when this file loads, from the single shared definition instance.
 */
private val module: Hi.a_2 = Mi.b_2.b(false, AppModuleDefinition.instance, 1, null)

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
 * Every read returns the one module built above, not a fresh one.
 */
val appModule: Hi.a_2
    get() = module

internal class AppModuleDefinition : (Hi.a_2) -> Unit {
    internal companion object {
        /**
         * The one instance passed when the module is built.
         */
        val instance: AppModuleDefinition = AppModuleDefinition()
    }

    override fun invoke(module: Hi.a_2) {
        val scopeRegistry = Ki.d_2.e
        val singletonKind = Ci.d_2.Singleton

        // Registered with the Singleton kind, so it also takes the eager step below.
        val aesKeyManagerBean = Ci.a_2(
            scopeRegistry.a(),
            AesKeyManager::class,
            null,
            {
                val configManager = e<ConfigManager>(ConfigManager::class, null, null)
                AesKeyManager(configManager)
            },
            singletonKind,
            emptyList(),
        )
        val aesKeyManagerFactory = Fi.e_2(aesKeyManagerBean)
        module.f(aesKeyManagerFactory)
        // Singletons are prepared for eager creation when the module is created at start.
        if (module.e()) {
            module.g(aesKeyManagerFactory)
        }
        Ci.e_2(module, aesKeyManagerFactory)

        val factoryKind = Ci.d_2.Factory
        // Factory kind: it goes through Fi.a_2 rather than Fi.e_2 and skips the eager step the
        // singletons take.
        val ssoAuthenticatorBean = Ci.a_2(
            scopeRegistry.a(),
            SsoAuthenticator::class,
            null,
            {
                val authService = AuthorizationService(this.androidContext())
                val baseUrl = resolveBaseUrl(
                    e<ConfigManager>(ConfigManager::class, null, null),
                    e<BackendConfig>(BackendConfig::class, null, null),
                )
                val authStateManager = e<AuthStateManager>(AuthStateManager::class, null, null)
                // Built here rather than looked up, so SSO session calls use a client carrying
                // auth state, analytics and the content-type interceptor. The config sync below
                // uses BackendHttpClientFactory instead.
                val ssoClientFactory: HttpClientFactory = AuthenticatedClientFactory(
                    authStateStateManager = authStateManager,
                    context = this.androidContext(),
                    analyticsTracker = e<AnalyticsTracker>(AnalyticsTracker::class, null, null),
                    contentTypeInterceptor = e<ContentTypeInterceptor>(ContentTypeInterceptor::class, null, null)
                )
                // The base URL comes from resolveBaseUrl, unlike the config sync, which always
                // uses mobileServerUrl.
                val sessionApi = Retrofit.Builder().baseUrl(baseUrl)
                    .client(ssoClientFactory.createClient())
                    .addConverterFactory(JacksonConverterFactory.create(JsonParser.create()))
                    .build()
                    .create(MindshiftSessionApi::class.java)
                // Looked up by the SsoConfigStore class but held as the SsoConfigSource type. The
                // syncer below uses the same lookup, so configs it stores reach this
                // authenticator.
                val ssoStore = e<SsoConfigSource>(SsoConfigStore::class, null, null)

                // ConfigManager is looked up a second time here instead of reusing the one passed
                // to resolveBaseUrl.
                SsoAuthenticator(
                    authService = authService,
                    sessionApi = sessionApi,
                    configSource = ssoStore,
                    configManager = e<ConfigManager>(ConfigManager::class, null, null)
                )
            },
            factoryKind,
            emptyList(),
        )
        val ssoAuthenticatorFactory = Fi.a_2(ssoAuthenticatorBean)
        module.f(ssoAuthenticatorFactory)
        Ci.e_2(module, ssoAuthenticatorFactory)

        val remoteConfigSyncerBean = Ci.a_2(
            scopeRegistry.a(),
            RemoteConfigSyncer::class,
            null,
            {
                val baseUrl = e<BackendConfig>(BackendConfig::class, null, null).mobileServerUrl
                // Asks for BackendHttpClientFactory by class but keeps it as HttpClientFactory. A
                // change to that registration changes the client used here.
                val baseNetworkClient = e<HttpClientFactory>(BackendHttpClientFactory::class, null, null)
                val apiService = Retrofit.Builder().baseUrl(baseUrl)
                    .client(baseNetworkClient.createClient())
                    .addConverterFactory(JacksonConverterFactory.create(JsonParser.create()))
                    .build()
                    .create(ApiService::class.java)
                val appSignature = e<AppSignature>(AppSignature::class, null, null)
                val apiGeeRepository = e<SecureApiGeeConfigRepository>(SecureApiGeeConfigRepository::class, null, null)
                val ssoConfigStore = e<SsoConfigStore>(SsoConfigStore::class, null, null)
                val mcConfigRepository =
                    e<SecureMarketingCloudConfigRepository>(SecureMarketingCloudConfigRepository::class, null, null)

                // Writes to the three config stores registered below, all backed by
                // EncryptedPrefsProvider.
                RemoteConfigSyncer(
                    apigeeApi = apiService,
                    apigeeStore = apiGeeRepository,
                    ssoStore = ssoConfigStore,
                    mcStore = mcConfigRepository,
                    appSignature = appSignature,
                    configManager = e<ConfigManager>(ConfigManager::class, null, null),
                    analyticsTracker = e<AnalyticsTracker>(AnalyticsTracker::class, null, null)
                )
            },
            singletonKind,
            emptyList(),
        )
        val remoteConfigSyncerFactory = Fi.e_2(remoteConfigSyncerBean)
        module.f(remoteConfigSyncerFactory)
        if (module.e()) {
            module.g(remoteConfigSyncerFactory)
        }
        Ci.e_2(module, remoteConfigSyncerFactory)

        // Singleton kind. Both the SSO client factory and SsoLoginViewModel draw their
        // AuthStateManager from this one registration.
        val authStateManagerBean = Ci.a_2(
            scopeRegistry.a(),
            AuthStateManager::class,
            null,
            {
                val configRepository = e<ConfigManager>(ConfigManager::class, null, null)
                val backendRepository = e<BackendConfig>(BackendConfig::class, null, null)
                val prefsProvider = e<EncryptedPrefsProvider>(EncryptedPrefsProvider::class, null, null)
                val cookieManager = e<CookieManager>(CookieManager::class, null, null)

                AuthStateManager(
                    configRepository = configRepository,
                    backendRepository = backendRepository,
                    cookieManager = cookieManager,
                    prefsProvider = prefsProvider
                )
            },
            singletonKind,
            emptyList(),
        )
        val authStateManagerFactory = Fi.e_2(authStateManagerBean)
        module.f(authStateManagerFactory)
        if (module.e()) {
            module.g(authStateManagerFactory)
        }
        Ci.e_2(module, authStateManagerFactory)

        val apiGeeRepositoryBean = Ci.a_2(
            scopeRegistry.a(),
            SecureApiGeeConfigRepository::class,
            null,
            {
                // The three config stores each receive the same EncryptedPrefsProvider lookup.
                val prefsProvider = e<EncryptedPrefsProvider>(EncryptedPrefsProvider::class, null, null)
                SecureApiGeeConfigRepository(prefsProvider)
            },
            singletonKind,
            emptyList(),
        )
        val apiGeeRepositoryFactory = Fi.e_2(apiGeeRepositoryBean)
        module.f(apiGeeRepositoryFactory)
        if (module.e()) {
            module.g(apiGeeRepositoryFactory)
        }
        Ci.e_2(module, apiGeeRepositoryFactory)

        val ssoConfigStoreBean = Ci.a_2(
            scopeRegistry.a(),
            SsoConfigStore::class,
            null,
            {
                val prefsProvider = e<EncryptedPrefsProvider>(EncryptedPrefsProvider::class, null, null)
                SsoConfigStore(prefsProvider)
            },
            singletonKind,
            emptyList(),
        )
        val ssoConfigStoreFactory = Fi.e_2(ssoConfigStoreBean)
        module.f(ssoConfigStoreFactory)
        if (module.e()) {
            module.g(ssoConfigStoreFactory)
        }
        Ci.e_2(module, ssoConfigStoreFactory)

        val mcConfigRepositoryBean = Ci.a_2(
            scopeRegistry.a(),
            SecureMarketingCloudConfigRepository::class,
            null,
            {
                val prefsProvider = e<EncryptedPrefsProvider>(EncryptedPrefsProvider::class, null, null)
                SecureMarketingCloudConfigRepository(prefsProvider)
            },
            singletonKind,
            emptyList(),
        )
        val mcConfigRepositoryFactory = Fi.e_2(mcConfigRepositoryBean)
        module.f(mcConfigRepositoryFactory)
        if (module.e()) {
            module.g(mcConfigRepositoryFactory)
        }
        Ci.e_2(module, mcConfigRepositoryFactory)

        val authUrlResolverBean = Ci.a_2(
            scopeRegistry.a(),
            AuthUrlResolver::class,
            null,
            {
                val backendRepository = e<BackendConfig>(BackendConfig::class, null, null)
                AuthUrlResolver(backendRepository)
            },
            singletonKind,
            emptyList(),
        )
        val authUrlResolverFactory = Fi.e_2(authUrlResolverBean)
        module.f(authUrlResolverFactory)
        if (module.e()) {
            module.g(authUrlResolverFactory)
        }
        Ci.e_2(module, authUrlResolverFactory)

        // Needs no dependencies, so the block only constructs it.
        val browserCheckerBean = Ci.a_2(
            scopeRegistry.a(),
            BrowserAvailabilityChecker::class,
            null,
            { BrowserAvailabilityChecker() },
            singletonKind,
            emptyList(),
        )
        val browserCheckerFactory = Fi.e_2(browserCheckerBean)
        module.f(browserCheckerFactory)
        if (module.e()) {
            module.g(browserCheckerFactory)
        }
        Ci.e_2(module, browserCheckerFactory)

        // Factory kind like SsoAuthenticator, and it looks that authenticator up per creation.
        val ssoLoginViewModelBean = Ci.a_2(
            scopeRegistry.a(),
            SsoLoginViewModel::class,
            null,
            {
                // Uses pi.b_2.a here, while the SsoAuthenticator block uses pi.b_2.b. The value is
                // passed as the application argument.
                val context = this.androidApplication()
                val ssoAuthenticator = e<SsoAuthenticator>(SsoAuthenticator::class, null, null)
                val authUrlResolver = e<AuthUrlResolver>(AuthUrlResolver::class, null, null)
                val authStateManager = e<AuthStateManager>(AuthStateManager::class, null, null)
                val browserChecker = e<BrowserAvailabilityChecker>(BrowserAvailabilityChecker::class, null, null)
                val analyticsTracker = e<AnalyticsTracker>(AnalyticsTracker::class, null, null)
                val analyticsManager = e<AnalyticsManager>(AnalyticsManager::class, null, null)
                val configManager = e<ConfigManager>(ConfigManager::class, null, null)

                SsoLoginViewModel(
                    application = context,
                    ssoAuthenticator = ssoAuthenticator,
                    authStateManager = authStateManager,
                    authUrlResolver = authUrlResolver,
                    browserAvailabilityChecker = browserChecker,
                    analyticsTracker = analyticsTracker,
                    analyticsManager = analyticsManager,
                    configManager = configManager,
                )
            },
            factoryKind,
            emptyList(),
        )
        // Like the authenticator, this factory-kind entry goes through Fi.a_2 and has no eager
        // step.
        val ssoLoginViewModelFactory = Fi.a_2(ssoLoginViewModelBean)
        module.f(ssoLoginViewModelFactory)
        Ci.e_2(module, ssoLoginViewModelFactory)
    }

}
