package com.velvevex.eci.ui.search.suggestions.view

import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.NavDeepLinkRequest
import androidx.recyclerview.widget.RecyclerView
import app.abtest.Preference
import app.config.ConfigManager
import app.databinding.ContainerScreenBinding
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.recordingNavController
import app.testing.texts
import com.velvevex.eci.ui.search.container.view.SearchContainerFragment
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import java.time.Duration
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

/** Typing in the search screen's field shows the backend's suggestions; picking one runs that search. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class SearchSuggestionsFragmentTest {

    /**
     * Stopping Koin lets the next test's application start it again.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun typedQueryShowsSuggestionsAndAPickedOneOpensItsResults() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            val configManager = GlobalContext.get().get<ConfigManager>()
            runBlocking {
                configManager.updateLocalConfig(Preference.CountryCode("de"))
                configManager.updateLocalConfig(Preference.LanguageCode("de"))
            }
            // setup takes the activity to resumed, so the container can be committed at once.
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val navController = recordingNavController(activity)
            // The deep link has no query, so the field starts empty.
            val match = navController.graph.matchDeepLink(
                NavDeepLinkRequest.Builder.fromUri(Uri.parse("example-app://search")).build(),
            )!!
            val container = SearchContainerFragment().apply { arguments = match.matchingArgs }
            activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, container).commitNow()

            // The screen settles (its stored query arrives) before the user types.
            waitFor(steps = 25) { false }
            // A partial term; the suggestion picked below carries the full product name.
            DataBindingUtil.getBinding<ContainerScreenBinding>(container.requireView())!!.toolbar.searchEdit.setText("elst")
            // suggestions is null until the child fragment has a view, and "== true" turns that
            // null into a further wait.
            waitFor { suggestions(container)?.let { texts(laidOut(it)).contains("Äpfel Elstar 1 kg") } == true }
            val list = laidOut(suggestions(container)!!)
            assertTrue(texts(list).toString(), texts(list).contains("Äpfel Elstar 1 kg"))

            // The clicked row is the first child whose texts include the product name.
            val row = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("Äpfel Elstar 1 kg") }
            row.performClick()
            waitFor { navController.currentDestination?.id == R.id.searchResultsDestination }
            assertEquals(R.id.searchResultsDestination, navController.currentDestination?.id)
            // The query is the suggestion's full text, not the typed letters.
            assertEquals("Äpfel Elstar 1 kg", navController.currentBackStackEntry?.arguments?.getString("query"))
        }
    }

    /**
     * Finds the first suggestions child fragment in the container; it is null while that fragment
     * is absent or has no view.
     */
    private fun suggestions(container: Fragment): RecyclerView? =
        container.childFragmentManager.fragments.filterIsInstance<SearchSuggestionsFragment>().firstOrNull()
            ?.view?.findViewById(R.id.recyclerView)

    /**
     * Returns the same list after an exact 1080 by 1920 pixel layout, so its rows exist to be
     * read.
     */
    private fun laidOut(list: RecyclerView): RecyclerView = list.apply {
        measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
        )
        layout(0, 0, 1080, 1920)
    }

    /**
     * Each step that finds the condition false advances the main looper by 20 ms and sleeps 20 ms.
     * With the default 250 steps that is about 10 seconds at most, and the call returns without
     * failing either way, so the assertions after it decide the result.
     */
    private fun waitFor(steps: Int = 250, condition: () -> Boolean) = repeat(steps) {
        if (!condition()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }
}
