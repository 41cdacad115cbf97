/*
 * Hosts the start fragment in a plain AppCompatActivity, backed by the local backend server and a
 * recording nav controller, and checks where each header button navigates. Country, language and
 * the QR code quick access setting are stored before the fragment is created, so the page binds
 * with the quick access button shown. Each click is followed by idle(), so the navigation has run
 * before the controller's current destination is read.
 */
package com.velvevex.eci.ui.start.view.fragment

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.abtest.Preference
import app.abtest.PreferenceSetting
import app.config.ConfigManager
import app.databinding.HomeScreenBinding
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.recordingNavController
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/**
 * The start page's header: the search field opens the search, and the QR code quick access button
 * (shown while the customer has it on) opens the customer card's QR code for quick access.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class StartPageToolbarTest {

    /**
     * Stops the global Koin context, so the next test's application can start its own graph.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun theHeadersButtonsOpenTheirDeepLinks() {
        ApplicationProvider.getApplicationContext<RobolectricMobileApplication>()
        ignoreFirebaseSessionsFailures()
        // use closes the server when the block ends, also when an assertion in it fails.
        BackendServer.start(8765).use {
            val configManager = GlobalContext.get().get<ConfigManager>()
            // runBlocking waits for each update, so all three settings are stored before the
            // fragment reads them.
            runBlocking {
                configManager.updateLocalConfig(Preference.CountryCode("DE"))
                configManager.updateLocalConfig(Preference.LanguageCode("de"))
                configManager.updateLocalConfig(PreferenceSetting.UseQrCodeQuickAccess(true))
            }
            // The theme is set before setup(), so it is in place before onCreate inflates any
            // view.
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
            // The destination and back stack checks below read from this controller.
            val navController = recordingNavController(activity)
            val fragment = StartFragment()
            // commitNow adds the fragment at once, so requireView() on the next line has a view to
            // return.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            // The !! fails the test right here if the fragment's root view carries no data
            // binding.
            val binding = DataBindingUtil.getBinding<HomeScreenBinding>(fragment.requireView())!!
            idle()

            binding.headerLayout.performClick()
            idle()
            assertEquals(R.id.searchContainerFragment, navController.currentDestination?.id)

            binding.includedBinding.buttonLayout.performClick()
            idle()
            assertEquals(R.id.customerShoppingCardQrCodeFragment, navController.currentDestination?.id)
            // Fails unless the QR code destination got a quickAccess argument set to true; with no
            // arguments at all the left side is null.
            assertEquals(true, navController.currentBackStackEntry?.arguments?.getBoolean("quickAccess"))
        }
    }

    /**
     * Twenty rounds of draining the main looper with a 10 ms sleep each, about 200 ms, give work
     * that background threads post back a chance to run.
     */
    private fun idle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
