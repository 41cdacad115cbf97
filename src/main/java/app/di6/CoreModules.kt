/*
 * Koin module registering the configuration layer as singletons, each built on first request.
 * Every get() is resolved by type from the running container.
 */
package app.di6

import app.config.ConfigManager
import app.config3.CountryConfigProvider
import app.config3.ConfigRepository as DefaultConfigRepository
import app.config3.FirebaseConfigProvider
import app.config4.RemoteConfigResolver
import app.remoteconfig.ConfigProvider
import app.remoteconfig.ConfigRepository
import app.remoteconfig.CountryConfigService
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import data.config.ConfigStore
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val coreModule = module {

    // The alias maps the app.remoteconfig interface to the app.config3 implementation, which is
    // backed by ConfigStore.
    single<ConfigRepository> { DefaultConfigRepository(get<ConfigStore>()) }

    single<CountryConfigService> {
        // Requires androidContext to be registered when Koin starts, because the FirebaseAnalytics
        // instance is obtained from it.
        FirebaseConfigProvider(
            firebaseAnalytics = FirebaseAnalytics.getInstance(androidContext()),
            firebaseRemoteConfig = FirebaseRemoteConfig.getInstance(),
            firebaseRemoteConfigDefaults = get(),
            localConfigProvider = get()
        )
    }

    single<ConfigProvider> {
        CountryConfigProvider(
            localConfigProvider = get(),
            remoteConfigProvider = get()
        )
    }
    // The three arguments are resolved from ConfigManager's constructor parameter types.
    single { ConfigManager(get(), get(), get()) }
    single { RemoteConfigResolver(androidContext()) }
}
