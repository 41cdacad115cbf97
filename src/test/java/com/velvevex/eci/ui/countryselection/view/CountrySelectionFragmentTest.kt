/*
 * Two tests of the country selection. The first adds CountrySelectionFragment to a bare
 * AppCompatActivity with the arguments of the countries deep link. It waits for three rows from
 * the BackendServer on port 8765, then clicks the Polska row and the productAmount view. It waits
 * for the recording nav controller to reach the privacy destination and then reads the stored
 * config. The second builds OnboardingActivity and waits until a CountrySelectionFragment is
 * attached. await idles the main looper between checks, and rows lays the list out so its children
 * exist.
 */
package com.velvevex.eci.ui.countryselection.view

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavDeepLinkRequest
import androidx.recyclerview.widget.RecyclerView
import app.abtest.Preference
import app.config.ConfigManager
import app.countryselection2.CountryAdapter
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.recordingNavController
import app.testing.texts
import com.velvevex.eci.ui.onboarding.view.OnboardingActivity
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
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
 * First run: the `countries` deep link lists the backend's countries; choosing one and applying it
 * runs the sync chain for it, which stores the country, and then hands on to the privacy consent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class CountrySelectionFragmentTest {

    /**
     * Stops Koin after each test so the next test's application can start its own container.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun choosingACountrySyncsItAndOpensThePrivacyConsent() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
            val navController = recordingNavController(activity)
            val match = navController.graph.matchDeepLink(NavDeepLinkRequest.Builder.fromUri(Uri.parse("example-app://countries")).build())!!
            assertEquals(R.id.countrySelectionFragment, match.destination.id)
            val fragment = CountrySelectionFragment().apply { arguments = match.matchingArgs }
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

            // all walks the whole view tree, and single fails unless exactly one RecyclerView has
            // a CountryAdapter, so no other list in the layout is picked.
            val list = all(fragment.requireView()).filterIsInstance<RecyclerView>().single { it.adapter is CountryAdapter }
            await { rows(list).size == 3 }
            // The row is found by its text rather than its position, so the order the backend
            // lists countries in does not matter.
            rows(list).first { "Polska" in texts(it) }.performClick()
            // The view with id productAmount is clicked to apply the chosen country.
            fragment.requireView().findViewById<View>(R.id.productAmount).performClick()

            await { navController.currentDestination?.id == R.id.PrivacyFragment }
            val config = GlobalContext.get().get<ConfigManager>()
            // Lower-cased before comparing, so a stored "PL" or "pl" both pass.
            assertEquals("pl", config.getConfig(Preference.CountryCode()).lowercase())
            assertEquals(true, config.getConfig(Preference.CountryInitialized()))
            // toString compares the argument by its string form, whatever type it is stored as.
            assertEquals("ON_BOARDING", navController.currentBackStackEntry!!.arguments!!.get("privacyType").toString())
        }
    }

    /** The older app's onboarding opens on the country selection and shows it, not its loading spinner. */
    @Test
    fun theOnboardingShowsItsCountrySelection() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            val activity = Robolectric.buildActivity(OnboardingActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
            // Both visibility checks run only after the fragment is attached.
            await { activity.supportFragmentManager.fragments.any { it is CountrySelectionFragment } }
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.flOnboardingContainer).visibility)
            assertEquals(View.GONE, activity.findViewById<View>(R.id.llProgressLayout).visibility)
        }
    }

    /**
     * Idles before each check, returns as soon as the condition holds, and throws after 1000
     * rounds, about 20 seconds of sleeps.
     */
    private fun await(condition: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /**
     * Measuring and laying out on each call at 1080×1920 attaches rows for the adapter's current
     * contents before the children are read.
     */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Depth-first, each view before its children, and the given view itself first.
     */
    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { all(group.getChildAt(it)) } } ?: emptyList())
}
