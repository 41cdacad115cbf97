/*
 * Checks the privacy consent fragment outside the main activity. consent() stores the country DE
 * and, if asked, the stored-choices flag. It builds a plain activity and gets its nav controller
 * from recordingNavController. It matches the privacy deep link with the given query against the
 * graph and adds a PrivacyFragment carrying the matched arguments. It then runs the check with the
 * fragment, the controller and the ConfigManager. Tests click the fragment's views and read the
 * resulting consent flags back through ConfigManager. onboardingConsent fixes the query to the
 * onboarding variant without back navigation.
 */
package com.velvevex.mobile.privacy.ui.view

import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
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
import org.junit.Assert.assertNotEquals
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
 * consents on and hands on to the tutorial; one consent switched on in its settings is saved alone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class PrivacyFragmentTest {

    @After
    fun tearDown() = stopKoin()

    /**
     * Accept all must both navigate to the tutorial and switch the Adjust consent on.
     */
    @Test
    fun acceptingAllDuringOnboardingEnablesTrackingAndOpensTheTutorial() = onboardingConsent { fragment, navController, config ->
        fragment.requireView().findViewById<View>(R.id.consent_accept_all).performClick()
        // Polls, because the navigation may follow the stored consent.
        awaitValue { navController.currentDestination?.id?.takeIf { it == R.id.tutorialFragment } }
        // The Adjust flag is read only after the navigation, by which point it must be on.
        assertEquals(true, config.getConfig(FeatureSetting.IsTrackingForAdjustEnabled()))
    }

    @Test
    fun aConsentSwitchedOnInTheSettingsIsSavedAlone() = onboardingConsent { fragment, _, config ->
        val view = fragment.requireView()
        // The toggle opens the list of single consent rows.
        view.findViewById<View>(R.id.consent_selections_toggle).performClick()
        // One row per consent, app optimization first; its switch turns it on.
        val rows = view.findViewById<LinearLayout>(R.id.consent_selections)
        // Waits until the rows are shown and more than one has been added.
        awaitValue { rows.takeIf { it.isShown && it.childCount > 1 } }
        rows.getChildAt(0).findViewById<SwitchCompat>(R.id.consent_option_switch).performClick()
        view.findViewById<View>(R.id.consent_save_selections).performClick()

        // Google Analytics consent is polled until it is on after the save.
        awaitValue { config.getConfig(FeatureSetting.IsTrackingForGoogleAnalyticsEnabled()).takeIf { it } }
        // Marketing Cloud stays off, so only the switched consent was saved.
        assertEquals(false, config.getConfig(FeatureSetting.IsTrackingForMarketingCloudEnabled()))
    }

    /**
     * Opened from the More menu with choices stored, the settings toggle must show and open the
     * consent rows.
     */
    @Test
    fun theSettingsOfStoredChoicesOpenTheirConsentRows() = consent("privacyType=MORE_MENU&acceptBackNavigation=true", true) { fragment, _, _ ->
        val view = fragment.requireView()
        val rows = view.findViewById<LinearLayout>(R.id.consent_selections)
        // Waits until the toggle is shown before clicking it.
        awaitValue { view.findViewById<View>(R.id.consent_selections_toggle).takeIf { it.isShown } }.performClick()
        awaitValue { rows.takeIf { it.isShown && it.childCount > 1 } }
        assertEquals(View.VISIBLE, rows.visibility)
    }

    @Test
    fun backLeavesTheConsentOpenedFromTheMoreMenu() = consent("privacyType=MORE_MENU&acceptBackNavigation=true", true) { fragment, navController, _ ->
        navController.navigate(R.id.PrivacyFragment, fragment.arguments)
        awaitValue { fragment.view?.findViewById<View>(R.id.consent_selections_toggle)?.takeIf { it.isShown } }
        // With acceptBackNavigation=true, back must move the controller off the consent.
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        assertNotEquals(R.id.PrivacyFragment, navController.currentDestination?.id)
    }

    /** Opens the onboarding's consent (after the country choice) as its deep link does. */
    private fun onboardingConsent(check: (PrivacyFragment, NavController, ConfigManager) -> Unit) =
        consent("privacyType=ON_BOARDING&acceptBackNavigation=false", false, check)

    /** Opens the consent as its deep link with [query] does, with choices stored before if [storedChoices]. */
    private fun consent(query: String, storedChoices: Boolean, check: (PrivacyFragment, NavController, ConfigManager) -> Unit) {
        ignoreFirebaseSessionsFailures()
        // use closes the backend when the block ends, even after a failed check.
        BackendServer.start(8765).use {
            val config = GlobalContext.get().get<ConfigManager>()
            // The consent follows the country choice; its flags are stored for that country.
            runBlocking { config.updateLocalConfig(Preference.CountryCode("DE")) }
            if (storedChoices) runBlocking { config.updateLocalConfig(FeatureSetting.ShowPrivacyScreen(true)) }
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
            val navController = recordingNavController(activity)
            // matchDeepLink returns null when no destination matches, so !! fails the test right
            // there.
            val match = navController.graph.matchDeepLink(NavDeepLinkRequest.Builder.fromUri(
                Uri.parse("example-app://privacy?$query")).build())!!
            assertEquals(R.id.PrivacyFragment, match.destination.id)
            // matchingArgs carry the parsed query values as the fragment's arguments, as a real
            // deep link would.
            val fragment = PrivacyFragment().apply { arguments = match.matchingArgs }
            // commitNow creates the view before check runs.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            check(fragment, navController, config)
        }
    }
}
