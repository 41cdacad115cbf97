/*
 * Builds ConnectivityErrorViewModel by hand from real parts instead of Koin. Translations, config
 * and database come from TranslationFixture. Flyers come from a Retrofit FlyerService aimed at a
 * BackendServer on a free port. A NetworkStateMonitor and an HTTP client factory complete the set.
 * One view model is built while the active network has the internet capability and another after
 * the network info is removed. The offline one is resumed, and the main looper runs until its
 * offlineVisible has a value.
 */
package com.velvevex.eci.ui.connectivity.viewmodel

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.abtest.Preference
import app.animation.FlyerStorage
import app.animation.NetworkStateMonitor
import app.config.backend.BackendConfig
import app.firebase.AnalyticsTracker
import app.flyer.FlyerRepository
import app.network.client.BackendHttpClientFactory
import app.network.flyer.FlyerService
import app.network.interceptor.ContentTypeInterceptor
import app.network.interceptor.WarehouseKeyInterceptor
import app.resources.ResourceIdsSecond
import app.translation.TranslationFixture
import appsupport.JsonParser
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import stubs.backend.BackendServer

/**
 * The connectivity error screen's state: its texts follow whether the device is connected, the
 * offline shortcuts show only with stored flyers, and the link needs a connection.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectivityErrorViewModelTest {

    @Test
    fun theScreenTellsOfflineFromOnline() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Port 0 lets the server take a free port; its URL is read back through
        // mobileServerBaseUrl.
        BackendServer.start(0).use { backend ->
            TranslationFixture(context, backend).use { fixture ->
                val config = fixture.configManager
                runBlocking { config.updateLocalConfig(Preference.CountryCode("DE")) }
                // The tracker gets a Crashlytics object made without its constructor, and null as
                // its last argument.
                val tracker = AnalyticsTracker(context, config, FirebaseAnalytics.getInstance(context), crashlyticsUnused(), null)
                // Retrofit requires a base URL ending in '/'; the Jackson converter uses the app's
                // own JsonParser.
                val flyerService = Retrofit.Builder()
                    .baseUrl(backend.mobileServerBaseUrl() + "/")
                    .addConverterFactory(JacksonConverterFactory.create(JsonParser.create()))
                    .build()
                    .create(FlyerService::class.java)
                // An empty koinApplication gives BackendConfig a Koin instance without starting
                // the global context.
                val backendConfig = BackendConfig(context, koinApplication { }.koin)
                // Local function, so each state gets a new view model built from the same parts.
                fun viewModel() = ConnectivityErrorViewModel(
                    fixture.formatter,
                    FlyerRepository(flyerService, fixture.database.getFlyerDao(), Glide.with(context), FlyerStorage(context), tracker),
                    NetworkStateMonitor(context),
                    BackendHttpClientFactory(
                        context, backendConfig, WarehouseKeyInterceptor(config), crashlyticsUnused(),
                        ContentTypeInterceptor(backendConfig), tracker,
                    ),
                    config,
                )
                // Expected header texts are the translations upper-cased in the default locale, as
                // the view model's header is compared to them.
                fun text(id: Int) = fixture.formatter.getTranslatedString(id).uppercase(Locale.getDefault())

                // Giving the active network the internet capability is what the first view model
                // is checked against as online.
                val capabilities = ShadowNetworkCapabilities.newInstance()
                shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
                val online = viewModel()
                assertEquals(true, online.isConnected())
                assertEquals(text(ResourceIdsSecond.resIdLowerV), online.headerText)

                // With the active network info removed, the next view model is built offline.
                shadowOf(connectivityManager).setActiveNetworkInfo(null)
                val offline = viewModel()
                offline.onResume()
                // Runs the main looper for up to 5000 ms until offlineVisible has a value. The
                // loop does not fail on timeout; the assertions below do.
                val deadline = System.currentTimeMillis() + 5000
                while (offline.offlineVisible.value == null && System.currentTimeMillis() < deadline) {
                    shadowOf(Looper.getMainLooper()).idle()
                }
                assertEquals(false, offline.isConnected())
                assertEquals(text(ResourceIdsSecond.resIdLowerT), offline.headerText)
                assertEquals(false, offline.linkEnabled.value)
                assertEquals(false, offline.offlineVisible.value)
            }
        }
    }

    /** The screen never reports to Crashlytics, whose component the test manifest doesn't register. */
    private fun crashlyticsUnused(): FirebaseCrashlytics {
        // allocateInstance of sun.misc.Unsafe makes the object without running any constructor, so
        // no Firebase component is looked up and none of its fields is set.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java)
            .invoke(unsafe, FirebaseCrashlytics::class.java) as FirebaseCrashlytics
    }
}
