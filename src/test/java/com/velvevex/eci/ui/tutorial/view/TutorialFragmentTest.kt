/*
 * Adds the tutorial fragment to a plain activity, with country DE and onboarding switched on, and
 * checks that the onboarding deep link leads to the tutorial destination. The action is then
 * clicked through the three pages: the label changes on the last page, and the final click
 * restarts the activity and stores both the onboarding and the privacy screen flags as false. The
 * settings go in before the fragment is added, and the click count depends on the page count.
 */
package com.velvevex.eci.ui.tutorial.view

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavDeepLinkRequest
import androidx.viewpager.widget.ViewPager
import app.abtest.FeatureSetting
import app.abtest.Preference
import app.config.ConfigManager
import app.testing.awaitValue
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.recordingNavController
import app.testing.texts
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
 * The `onboarding` deep link's tutorial: three pages, the action moves on page by page, and on the
 * last page it finishes the onboarding and restarts the launching activity.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class TutorialFragmentTest {

    /**
     * Stops the global Koin context, so the next test starts a fresh graph.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun actionPagesThroughAndFinishesTheOnboarding() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            val config = GlobalContext.get().get<ConfigManager>()
            // The tutorial follows the country choice, and its flags are stored for that country.
            runBlocking {
                config.updateLocalConfig(Preference.CountryCode("DE"))
                config.updateLocalConfig(Preference.ShowOnboarding(true))
            }
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
            val navController = recordingNavController(activity)
            // matchDeepLink gives null when no destination in the graph takes the URI; the !!
            // turns that into a failure.
            val match = navController.graph.matchDeepLink(NavDeepLinkRequest.Builder.fromUri(Uri.parse("example-app://onboarding")).build())!!
            val fragment = TutorialFragment()
            assertEquals(R.id.tutorialFragment, match.destination.id)
            // commitNow adds the fragment at once, so requireView() works on the next line.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

            val pager = fragment.requireView().findViewById<ViewPager>(R.id.viewPager)
            // The pager can get its adapter after the view exists, so this waits until it reports
            // three pages.
            awaitValue { pager.adapter?.count?.takeIf { it == 3 } }
            assertTrue("Welcome" in texts(fragment.requireView()))
            // The action under the pager (the bound layout's third view): "next", and on the last page "finish".
            val action = { (fragment.requireView() as android.view.ViewGroup).getChildAt(2) as android.widget.TextView }
            assertEquals(activity.getString(R.string.tutorialAction), action().text.toString())
            // Two clicks move from page 0 to 1 and then to 2, the last of three.
            action().performClick()
            action().performClick()
            awaitValue { pager.currentItem.takeIf { it == 2 } }
            assertTrue("Choose store" in texts(pager))
            assertEquals(activity.getString(R.string.tutorialLastPageAction), action().text.toString())

            action().performClick()
            // nextStartedActivity stays null until an activity is started, so this waits for the
            // restart.
            val restarted = awaitValue { shadowOf(activity).nextStartedActivity }
            // The restart targets the activity that hosts the tutorial.
            assertEquals(activity.componentName, restarted.component)
            // The final click must have stored both flags as false.
            assertEquals(false, config.getConfig(Preference.ShowOnboarding()))
            assertEquals(false, config.getConfig(FeatureSetting.ShowPrivacyScreen()))
        }
    }
}
