/*
 * Starts the app process: it picks and saves a backend name, starts Koin with a properties file
 * chosen for that backend, then sets up push, tracking and lifecycle callbacks. Slower setup
 * (cache directory, API builder, legacy bus handlers and start counters) runs on a separate
 * thread, so it can finish after onCreate returns. In the A4S process, every lifecycle override
 * returns early and none of this setup runs.
 */
package com.velvevex.eci

import android.content.Context
import android.content.res.Configuration
import android.os.SystemClock
import android.preference.PreferenceManager
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.ad4screen.sdk.A4S
import com.adjust.sdk.criteo.AdjustCriteo
import com.velvevex.eci.di.appModules
import com.velvevex.eci.old.bus.BusProvider
import com.velvevex.eci.old.bus.lifecycle.ActivityLifecycleTracker
import com.velvevex.eci.old.communication.apis.builder.ApiBuilder
import com.velvevex.eci.old.communication.handlers.ApiCacheHandler
import com.velvevex.eci.old.communication.handlers.ApiConnectivityHandler
import com.velvevex.eci.old.communication.handlers.ApiErrorHandler
import com.velvevex.eci.old.communication.handlers.ApiRequestHandler
import com.velvevex.eci.old.communication.handlers.ApiResponseHandler
import com.velvevex.eci.old.communication.handlers.ApiSessionHandler
import com.velvevex.eci.old.ui.controller.LegacyUiController
import com.velvevex.eci.push.PushNotificationClientCreator
import com.velvevex.eci.service.local.CountryManager
import com.velvevex.eci.ui.common.repository.ConfigRepository
import com.velvevex.eci.ui.common.tracking.googleanalytics.GoogleAnalyticsUtils
import com.velvevex.eci.ui.common.tracking.googleanalytics.model.timing.AppStartTiming
import com.velvevex.eci.ui.common.tracking.lifecycle.TrackingActivityLifecycleCallbacks
import com.velvevex.eci.ui.flyer.util.FilesUtils
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.fileProperties
import java.io.File

class MobileApplication : MultiDexApplication() {

    /**
     * Each injected field resolves on first read, not at construction, so no field may be read
     * before configureBackend has started Koin.
     */
    private val countryManager: CountryManager by inject()

    private val configRepository: ConfigRepository by inject()

    private val apiBuilder: ApiBuilder by inject()

    private val googleAnalyticsUtils: GoogleAnalyticsUtils by inject()

    private val filesUtils: FilesUtils by inject()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installing here, before onCreate, makes the secondary dex files available before any
        // class in them is loaded.
        MultiDex.install(base)
    }

    override fun onCreate() {
        // The return comes before super.onCreate, so the A4S process gets no Koin, bus or tracking
        // setup.
        if (A4S.isInAccengageProcess(this)) return
        val startupTimeStamp = SystemClock.elapsedRealtime()
        super.onCreate()
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        configureBackend()

        A4S.get(this).setNotificationClientCreator(PushNotificationClientCreator::class.java)

        googleAnalyticsUtils.trackTiming(AppStartTiming(), startupTimeStamp)

        // The same tracker receives activity callbacks and bus events.
        val androidGoalEventTracker = ActivityLifecycleTracker().also {
            registerActivityLifecycleCallbacks(it)
            BusProvider.getInstance().register(it)
        }

        // This runs concurrently with the rest of onCreate, so the handlers and counters below may
        // not be ready when the first activity starts.
        val mTask = Runnable {
            val cacheFile = File(filesUtils.getCacheDirectoryPath())
            // mkdir creates only the last path element, so this relies on the parent directory
            // already existing.
            if (!cacheFile.exists()) {
                cacheFile.mkdir()
            }

            val appContext = applicationContext

            // initialize our api builder
            apiBuilder.initialize()

            for (plugin in createLegacyPlugins(appContext)) {
                BusProvider.getInstance().register(plugin)
            }

            val legacyUi = LegacyUiController(appContext)
            BusProvider.getInstance().register(legacyUi)

            countryManager.incrementAppStartCount()

            // After the increment, the count equals 1 only on the very first start, so the version
            // code is written once.
            if (countryManager.getAppStartCount() == 1) {
                configRepository.putValue("APP_VERSION_CODE", 40101)
            }

            // A value of -1 marks the reference as unset. On the first run it captures the current
            // count, for example 1, and keeps it on later starts.
            if (countryManager.getReferenceAppStartCount() == -1) {
                countryManager.setReferenceAppStartCount(countryManager.getAppStartCount())
            }
        }

        val mThread = Thread(mTask)
        mThread.start()

        val enableWebViewDebug = "store" != "store"
        if (enableWebViewDebug) WebView.setWebContentsDebuggingEnabled(true)
        registerActivityLifecycleCallbacks(TrackingActivityLifecycleCallbacks())
        // Adjust
        AdjustCriteo.injectPartnerIdIntoCriteoEvents("CRITEO_PARTNER_ID")
    }

    /**
     * Of these handlers, only the connectivity handler needs a Context.
     */
    private fun createLegacyPlugins(appContext: Context) = listOf(
        ApiRequestHandler(),
        ApiResponseHandler(),
        ApiErrorHandler(),
        ApiSessionHandler(),
        ApiCacheHandler(),
        ApiConnectivityHandler(appContext)
    )

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (A4S.isInAccengageProcess(this)) return
        super.onConfigurationChanged(newConfig)
    }

    override fun onLowMemory() {
        if (A4S.isInAccengageProcess(this)) return
        super.onLowMemory()
    }

    override fun onTerminate() {
        if (A4S.isInAccengageProcess(this)) return
        super.onTerminate()
    }

    private fun configureBackend() {
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // A missing or null value becomes "", which is treated as no backend chosen yet.
        var currentBackend = defaultSharedPreferences.getString("currentBackend", "") ?: ""
        if (currentBackend.isEmpty()) {
            currentBackend = if (listOf("tc", "rollout").contains("store") && "".isNotEmpty()) {
                ""
            } else {
                "store"
            }
            // The choice is saved, so later starts skip the selection above and reuse it.
            val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this)
            sharedPrefs
                .edit()
                .apply { putString("currentBackend", currentBackend) }
                .apply()
        }
        // For example, "qa1" loads "/koin-qa1.properties". Any other backend falls back to
        // "/koin.properties".
        val koinPropertyFile = if (listOf("moptest", "qa1", "qa2").contains(currentBackend)) {
            "/koin-$currentBackend.properties"
        } else {
            "/koin.properties"
        }
        // Koin can be started only once per process, and onCreate runs once per process.
        startKoin {
            androidContext(this@MobileApplication)
            modules(appModules)
            fileProperties(koinPropertyFile)
        }
    }
}
