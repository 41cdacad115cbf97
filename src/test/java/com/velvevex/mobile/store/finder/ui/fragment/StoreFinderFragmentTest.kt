package com.velvevex.mobile.store.finder.ui.fragment

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.abtest.PreferenceSetting
import app.config.ConfigManager
import app.model.store.StoreModel
import app.testing.awaitStartSync
import app.testing.awaitValue
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.startMainActivity
import app.testing.texts
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import com.velvevex.mobile.model.remote.Store
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import store.availability.map.StoreMapViewModel
import stubs.backend.BackendServer

/**
 * The store finder, opened in the main activity by its deep link from the onboarding: a location fix
 * in Berlin lists the stores around it, a tap on one shows its details, and its switch makes it "my store".
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class StoreFinderFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aLocationListsTheStoresNearItAndOneIsChosenAsMyStore() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            val configManager = GlobalContext.get().get<ConfigManager>()
            shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            val main = startMainActivity()
            // The start's country sync stores the country's code as the backend writes it; the store chosen
            // below is kept under that code (chosen before, it would stay under the code the sync replaced).
            awaitStartSync()
            val host = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
            host.navController.navigate(Uri.parse("example-app://storeFinder?isOnboarding=true"))
            val finder = awaitValue { host.childFragmentManager.fragments.filterIsInstance<ContainerFragment>().firstOrNull()?.takeIf { it.isResumed } }
            val root = finder.requireView()

            // A fix near Berlin's centre: the stores around it are listed, Hamburg's is too far.
            shadowOf(context.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 52.52; longitude = 13.40; time = System.currentTimeMillis()
            })
            val list = awaitValue { root.findViewById<RecyclerView>(R.id.recyclerView).takeIf { it.adapter?.itemCount == 1 } }
            list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, list.measuredHeight)
            val row = list.findViewHolderForAdapterPosition(0)!!.itemView
            assertEquals("Hauptstraße 12", row.findViewById<TextView>(R.id.store_address).text.toString())

            // A tap shows the store in the detail sheet, with its opening hours.
            row.performClick()
            awaitValue { root.findViewById<TextView>(R.id.store_street).text.toString().takeIf { it.isNotEmpty() } }
            assertEquals("Hauptstraße 12", root.findViewById<TextView>(R.id.store_street).text.toString())
            awaitValue { "Mo-Sa 07:00-21:00".takeIf { it in texts(root.findViewById(R.id.opening_hours)) } }

            // Its switch chooses it as my store, which the app keeps in its config.
            val switch = root.findViewById<SwitchCompat>(R.id.my_store_switch)
            awaitValue { switch.takeIf { !it.isChecked && hasListener(it) } }
            switch.performClick()
            awaitValue { configManager.getConfig(PreferenceSetting.SelectedStore()).storeId.takeIf { it == "DE-101" } }

            // The map's store offers its website only when it has one, whatever its phone.
            val storeMap = GlobalContext.get().get<StoreMapViewModel>()
            storeMap.setStore(StoreModel(Store(storeId = "DE-101", phone = "030 1234567"), null))
            assertEquals(false, storeMap.hasWebsite.value)
            storeMap.setStore(StoreModel(Store(storeId = "DE-101", storeOperatorUrl = "https://example.com/store"), null))
            assertEquals(true, storeMap.hasWebsite.value)
        }
    }

    private fun hasListener(view: View) =
        android.widget.CompoundButton::class.java.getDeclaredField("mOnCheckedChangeListener").apply { isAccessible = true }.get(view) != null
}
