package com.velvevex.mobile.app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.countryselection2.CountryAdapter
import app.testing.awaitValue
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.startMainActivity
import app.testing.texts
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velvevex.eci.ui.countryselection.view.CountrySelectionFragment
import com.velvevex.eci.ui.start.view.fragment.StartFragment
import com.velvevex.eci.ui.tutorial.view.TutorialFragment
import com.velvevex.mobile.app.main.ui.activitiy.MainActivity
import com.velvevex.mobile.privacy.ui.view.PrivacyFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import java.time.Duration

/**
 * The app's first start, nothing stored: the main activity opens on the onboarding's country
 * selection; the chosen country, the privacy consent and the welcome pages lead to the start page
 * with its bottom bar, where the next start opens directly.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class FirstStartTest {

    @After
    fun tearDown() = stopKoin()

    /** On a German device, where the country list names Germany "Deutschland". */
    @Test
    @Config(qualifiers = "de-rDE")
    fun theFirstStartOnboardsOntoTheStartPage() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            val main = startMainActivity(keepStored = true)
            val countries = awaitValue { shown<CountrySelectionFragment>(main) }
            assertEquals(R.id.guestStartFragment, main.getNavigator().currentDestination!!.id)
            val list = awaitValue { all(countries.requireView()).filterIsInstance<RecyclerView>().firstOrNull { it.adapter is CountryAdapter } }
            awaitValue { rows(list).firstOrNull { "Deutschland" in texts(it) } }.performClick()
            countries.requireView().findViewById<View>(R.id.productAmount).performClick()

            awaitValue { shown<PrivacyFragment>(main) }.requireView().findViewById<View>(R.id.consent_accept_all).performClick()
            val welcome = awaitValue { shown<TutorialFragment>(main) }
            // The pages stand above the action, not under it.
            val pager = welcome.requireView().findViewById<View>(R.id.viewPager)
            awaitValue { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); pager.takeIf { it.height > 0 && !it.isLayoutRequested } }
            assertTrue(pager.bottom <= (welcome.requireView() as ViewGroup).getChildAt(2).top)
            // The action under the pager (the bound layout's third view) pages on and, on the last page, finishes.
            repeat(3) { awaitValue { ((welcome.requireView() as ViewGroup).getChildAt(2) as TextView).takeIf { it.isEnabled } }.performClick() }
            val restarted = awaitValue { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name } }
            assertStartPage(Robolectric.buildActivity(MainActivity::class.java, restarted).setup().get())

            assertStartPage(startMainActivity(keepStored = true))
        }
    }

    /** The start page opens directly (under the login layer that a start page opens for a guest), with its bottom bar. */
    private fun assertStartPage(main: MainActivity) {
        awaitValue { shown<StartFragment>(main) }
        assertEquals(R.id.navStart, main.getNavigator().graph.startDestinationId)
        val bottomBar = main.findViewById<BottomNavigationView>(R.id.banner_frame)
        awaitValue { bottomBar.takeIf { it.isShown && it.menu.size() > 0 } }
    }

    private inline fun <reified T : Fragment> shown(main: MainActivity): T? =
        main.supportFragmentManager.findFragmentById(R.id.nav_fragment)!!.childFragmentManager.fragments
            .filterIsInstance<T>().firstOrNull { it.view?.isShown == true }

    private fun rows(list: RecyclerView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }

    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { all(group.getChildAt(it)) } } ?: emptyList())
}
