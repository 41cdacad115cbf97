package com.velvevex.mobile.privacy.ui.view

import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavDeepLinkRequest
import app.abtest.FeatureSetting
import app.abtest.Preference
import app.config.ConfigManager
import app.testing.awaitValue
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
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/**
 * The onboarding's privacy consent (after the country choice): accepting all turns the tracking
 * consents on and hands on to the tutorial.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class PrivacyFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun acceptingAllDuringOnboardingEnablesTrackingAndOpensTheTutorial() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            val config = GlobalContext.get().get<ConfigManager>()
            // The consent follows the country choice; its flags are stored for that country.
            runBlocking { config.updateLocalConfig(Preference.CountryCode("DE")) }
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
            val navController = recordingNavController(activity)
            val match = navController.graph.matchDeepLink(NavDeepLinkRequest.Builder.fromUri(
                Uri.parse("example-app://privacy?privacyType=ON_BOARDING&acceptBackNavigation=false")).build())!!
            assertEquals(R.id.PrivacyFragment, match.destination.id)
            val fragment = PrivacyFragment().apply { arguments = match.matchingArgs }
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

            fragment.requireView().findViewById<View>(R.id.consent_accept_all).performClick()
            awaitValue { navController.currentDestination?.id?.takeIf { it == R.id.tutorialFragment } }
            assertEquals(true, config.getConfig(FeatureSetting.IsTrackingForAdjustEnabled()))
        }
    }
}
