/*
 * Boots the application process: it starts Koin dependency injection with a properties file chosen
 * from the stored backend, then sets up logging, theming, analytics callbacks, deep-link hosts and
 * lifecycle observation. Disk and network setup runs in coroutines on the IO dispatcher, so
 * onCreate returns without waiting for it. The injected fields are resolved lazily from Koin, so
 * configureKoin has to run before any of them is read. The stored "currentBackend" preference is
 * shared: configureKoin uses it to pick the properties file, and a later coroutine derives the
 * config environment from it.
 */
package com.velvevex.mobile.app

import app.api.ApiClientBuilder
import app.prefs.SharedPrefsProvider
import app.logging.Logger
import android.app.Application
import android.content.SharedPreferences
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.edit
import androidx.lifecycle.ProcessLifecycleOwner
import app.abtest.Preference
import app.abtest.PreferenceSetting
import app.adjust.AdjustLifecycleCallbacks
import app.animation.FlyerStorage
import app.animation.InstallReferrerHandler
import app.config.ConfigManager
import app.config.backend.BackendConfig
import app.di12.SectionRegistry
import com.adjust.sdk.criteo.AdjustCriteo
import com.google.ar.core.ArCoreApk
import com.velvevex.mobile.app.common.observer.AppLifecycleObserver
import com.velvevex.mobile.common.deeplink.mapper.applink.AppLinkDestinations
import inbox.MarketingCloudInboxManager
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.androidx.workmanager.koin.workManagerFactory
import org.koin.core.context.startKoin

open class MobileApplication : Application() {

    /**
     * This is a lazy Koin lookup, so reading it before startKoin has run would fail.
     */
    private val backendConfig: BackendConfig by inject()

    private val configManager: ConfigManager by inject()

    private val apiClientBuilder: ApiClientBuilder by inject()

    private val flyerStorage: FlyerStorage by inject()

    private val marketingCloudInboxManager: MarketingCloudInboxManager by inject()

    private val installReferrerHandler: InstallReferrerHandler by inject()

    private val lifecycleObserver: AppLifecycleObserver by inject()

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others launched in this
     * scope.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onCreate() {
        super.onCreate()

        if (isDebugBuild() || isBetaBuild()) {
            Logger.plant(Logger.DebugTree())
        }

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // This must come before any use of the injected fields below, because each of them
        // resolves through the started Koin context.
        configureKoin()

        scope.launch {
            configManager.updateLocalConfig(Preference.CountryInitialized(false))

            marketingCloudInboxManager.configureSdk()

            // Creates the flyer directory if it is missing.
            val directory = File(flyerStorage.flyerDirectory)
            if (!directory.exists()) {
                directory.mkdir()
            }

            apiClientBuilder.build()

            // The counter reads 0 only on the first start, so the install referrer is fetched
            // once. The counter is then written back incremented, so 0 becomes 1.
            val appStartCounter = configManager.getConfig(Preference.AppStartCounter())
            if (appStartCounter == 0) {
                installReferrerHandler.fetchInstallReferrer(scope)
            }
            configManager.updateLocalConfig(Preference.AppStartCounter(appStartCounter + 1))
        }

        // This runs in Application.onCreate, so the default night mode is set before any activity
        // is created.
        val mode = configManager.getConfig(PreferenceSetting.UiMode())
        AppCompatDelegate.setDefaultNightMode(mode)

        if (isDebugBuild()) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())

        AdjustCriteo.injectPartnerIdIntoCriteoEvents("CRITEO_PARTNER_ID")

        // Deep links are accepted for the fixed hosts plus the host of the configured backend.
        AppLinkDestinations.supportedHosts = (
            listOf(
                "www.shop-de.example",
                "www.shop-es.example",
                "www.shop-pl.example",
                backendConfig.shopHostname,
            )
        )

        // Checks ARCore availability off the main thread.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            ArCoreApk.getInstance().checkAvailability(this@MobileApplication)
        }

        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)

        // Maps the stored backend to its environment name.
        scope.launch {
            val sharedPreferences: SharedPreferences = SharedPrefsProvider.getPrefs(this@MobileApplication)
            val currentBackend = (sharedPreferences.getString("currentBackend", "prod") ?: "prod")
            // For example, "qa2" maps to "qa", while any other value, including the "store"
            // written by configureKoin, maps to "prod".
            val environment = when (currentBackend) {
                "qa1" -> "qa"
                "qa2" -> "qa"
                "moptest" -> "test"
                else -> "prod"
            }
            configManager.environment = environment
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // This cancels every coroutine still running in scope, and once cancelled the scope runs
        // no new launches.
        scope.cancel()
    }

    /**
     * Reads the chosen backend and writes "store" when the value is empty, so the key holds a
     * non-empty value from then on.
     */
    private fun configureKoin() {
        val sharedPreferences: SharedPreferences = SharedPrefsProvider.getPrefs(this)
        var store = sharedPreferences.getString("currentBackend", "") ?: ""

        if (store.isEmpty()) {
            store = "store"
            sharedPreferences.edit {
                putString("currentBackend", store)
            }
        }

        // Only debug builds honour a test backend: with "qa1" the file is koin-qa1.properties, and
        // every other case uses koin.properties.
        val properties = if (isDebugBuild() && listOf("moptest", "qa1", "qa2").contains(store)) {
            "koin-$store.properties"
        } else {
            "koin.properties"
        }

        startKoin {
            androidContext(this@MobileApplication)
            androidFileProperties(properties)
            workManagerFactory()
            // Registers every module section returned by the registry.
            modules(SectionRegistry.createSections())
        }
    }

    private fun isDebugBuild() = BuildConfig.DEBUG

    private fun isBetaBuild() = false
}
