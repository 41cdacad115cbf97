/*
 * Runs the store finder's view model against a local BackendServer and a TranslationFixture, then
 * checks that loading an area publishes both the store entities and their list rows. The view
 * model gets real analytics, repository and location collaborators. It also gets an Analytics
 * object whose methods do nothing and a Crashlytics instance made without its constructor. Work
 * runs on the unconfined dispatcher, and the main looper is drained before the assertions read the
 * LiveData values.
 */
package com.velvevex.mobile.store.finder.viewmodel

import android.content.Context
import android.location.LocationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import api.FinderApi
import app.abtest.Preference
import app.analytics4.AnalyticsManager
import app.firebase.AnalyticsTracker
import app.location.LocationProvider
import app.salesforce.Analytics
import app.translation.TranslationFixture
import appsupport.JsonParser
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.FinderRepository
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import stubs.backend.BackendServer

/** The store finder loads the stores of the map's area from the backend and lists them. */
@RunWith(RobolectricTestRunner::class)
class ContainerViewModelTest {

    @Test
    fun storesInTheAreaAreLoadedAndListed() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // use closes both the server and the fixture when the block ends, even if an assertion
        // throws. The fixture closes first because it is nested inside.
        BackendServer.start(0).use { backend -> TranslationFixture(context, backend).use { fixture ->
            val configManager = fixture.configManager
            // runBlocking waits for the suspending update, so the country is already de when the
            // view model is created below.
            runBlocking { configManager.updateLocalConfig(Preference.CountryCode("de")) }
            val api = fixture.serviceRetrofit
                .create(FinderApi::class.java)
            val viewModel = ContainerViewModel(
                AnalyticsManager(GoogleAnalytics.getInstance(context), false, configManager),
                object : Analytics {
                    // Every call on this Analytics object is ignored, so store id changes reach no
                    // tracking.
                    override fun setStoreId(storeId: String?) = Unit
                    override fun reset() = Unit
                    override fun setEnabled(enabled: Boolean) = Unit
                },
                FinderRepository(api),
                LocationProvider(context, context.getSystemService(LocationManager::class.java)),
                configManager,
                Dispatchers.Unconfined,
                AnalyticsTracker(context, configManager, FirebaseAnalytics.getInstance(context), crashlyticsUnused(), null),
            )
            // The empty observer keeps storeList active while the test reads its value, so any
            // source it is derived from is followed.
            viewModel.storeList.observeForever { }

            // Around Berlin (positions scaled by 100000): Hamburg lies outside the area.
            viewModel.loadStores(1300000.0, 5200000.0, 100000.0, 100000.0)
            // Idling the main looper runs every task posted to it before the assertions read the
            // values.
            shadowOf(Looper.getMainLooper()).idle()

            // The ids are compared as a whole list, so both the order and the absence of any other
            // store matter.
            assertEquals(listOf("DE-101"), viewModel.stores.value?.map { it.storeId })
            // single fails unless there is exactly one row, which matches the single store id
            // above.
            val row = viewModel.storeList.value!!.single()
            assertEquals("Hauptstraße 12", row.address)
            assertEquals("Berlin Mitte", row.city)
        } }
    }

    /** The store finder never reports to Crashlytics, whose component the test manifest doesn't register. */
    private fun crashlyticsUnused(): FirebaseCrashlytics {
        // theUnsafe is a private static field, so it is made accessible and read with a null
        // receiver.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        // allocateInstance creates a FirebaseCrashlytics without running any constructor, so every
        // field keeps its default value of null, zero or false.
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java)
            .invoke(unsafe, FirebaseCrashlytics::class.java) as FirebaseCrashlytics
    }
}
