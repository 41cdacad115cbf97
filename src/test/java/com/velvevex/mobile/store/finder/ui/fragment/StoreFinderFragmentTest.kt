package com.velvevex.mobile.store.finder.ui.fragment

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import api.FinderApi
import app.abtest.PreferenceSetting
import app.analytics4.AnalyticsManager
import app.animation.ResourceHelper
import app.firebase.AnalyticsTracker
import app.location.LocationProvider
import app.location.PlayServicesHelper
import app.salesforce.Analytics
import app.testing.unused
import app.translation.TranslationFixture
import appsupport.KeyboardManager
import appsupport.SystemServicesChecker
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velvevex.mobile.app.R
import com.velvevex.mobile.push.NotificationPermissionManager
import app.testing.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.FinderRepository
import stubs.backend.BackendServer
import ui.voucher.EventViewModel

/**
 * The store finder, opened by its deep link from the onboarding: a location fix in Berlin lists the
 * stores around it, a tap on one shows its details, and its switch makes it "my store".
 */
@RunWith(RobolectricTestRunner::class)
class StoreFinderFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aLocationListsTheStoresNearItAndOneIsChosenAsMyStore() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Firebase's session client fails on its own thread under Robolectric (no service to bind); that must not end the run.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        BackendServer.start(0).use { backend -> TranslationFixture(context, backend).use { fixture ->
            fixture.chooseGermany()
            val configManager = fixture.configManager
            shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            val locationManager = context.getSystemService(LocationManager::class.java)
            startKoin {
                modules(finder.di.module, module {
                    // As the program's finder module builds it, on the stand-in's mobile server.
                    single { FinderRepository(fixture.serviceRetrofit.create(FinderApi::class.java)) }
                    single { configManager }
                    single { fixture.formatter }
                    single { KeyboardManager() }
                    single { AnalyticsManager(GoogleAnalytics.getInstance(context), false, configManager) }
                    single { AnalyticsTracker(context, configManager, FirebaseAnalytics.getInstance(context), unused(FirebaseCrashlytics::class.java), null) }
                    single<Analytics> { object : Analytics {
                        override fun setStoreId(storeId: String?) = Unit
                        override fun reset() = Unit
                        override fun setEnabled(enabled: Boolean) = Unit
                    } }
                    single { LocationProvider(context, locationManager) }
                    single { PlayServicesHelper(context) }
                    single { ResourceHelper(context) }
                    single { SystemServicesChecker(context) }
                    // The onboarding's store finder asks for no notification permission.
                    single { unused(NotificationPermissionManager::class.java) }
                    viewModel { EventViewModel() }
                })
            }
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
                .also { it.get().setTheme(R.style.AppTheme) }.setup().get()
            val navController = NavHostController(activity).apply {
                setViewModelStore(activity.viewModelStore)
                navigatorProvider.addNavigator("fragment", recorder("fragment"))
                navigatorProvider.addNavigator("dialog", recorder("dialog"))
                setGraph(R.navigation.main_nav_graph)
            }
            Navigation.setViewNavController(activity.findViewById(android.R.id.content), navController)
            val match = navController.graph.matchDeepLink(
                NavDeepLinkRequest.Builder.fromUri(Uri.parse("example-app://storeFinder?isOnboarding=true")).build(),
            )!!
            val fragment = ContainerFragment().apply { arguments = match.matchingArgs }
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            idle()

            // A fix near Berlin's centre: the stores around it are listed, Hamburg's is too far.
            shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 52.52; longitude = 13.40; time = System.currentTimeMillis()
            })
            val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
            await { list.adapter?.itemCount == 1 }
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            val row = list.findViewHolderForAdapterPosition(0)!!.itemView
            assertEquals("Hauptstraße 12", row.findViewById<TextView>(R.id.store_address).text.toString())

            // A tap shows the store in the detail sheet.
            row.performClick()
            await { activity.findViewById<TextView>(R.id.store_street).text.isNotEmpty() }
            assertEquals("Hauptstraße 12", activity.findViewById<TextView>(R.id.store_street).text.toString())
            // Its opening hours, through the sheet's opening hours binding.
            await { "Mo-Sa 07:00-21:00" in texts(activity.findViewById(R.id.opening_hours)) }
            assertTrue("Mo-Sa 07:00-21:00" in texts(activity.findViewById(R.id.opening_hours)))

            // Its switch chooses it as my store, which the app keeps in its config.
            val switch = activity.findViewById<SwitchCompat>(R.id.my_store_switch)
            await { !switch.isChecked && hasListener(switch) }
            switch.performClick()
            await { configManager.getConfig(PreferenceSetting.SelectedStore()).storeId == "DE-101" }
            assertEquals("DE-101", configManager.getConfig(PreferenceSetting.SelectedStore()).storeId)
        } }
    }

    private fun hasListener(view: View) =
        android.widget.CompoundButton::class.java.getDeclaredField("mOnCheckedChangeListener").apply { isAccessible = true }.get(view) != null

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun await(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(20)
        }
    }

    private fun recorder(name: String) = object : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(name)
    }
}
