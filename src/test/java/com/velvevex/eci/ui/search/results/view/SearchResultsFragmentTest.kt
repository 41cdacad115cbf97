package com.velvevex.eci.ui.search.results.view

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
import app.databinding.ProductLoadingBinding
import app.testing.ignoreFirebaseSessionsFailures
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import java.time.Duration
import kotlinx.coroutines.runBlocking
import app.testing.recordingNavController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import app.testing.awaitValue
import app.testing.startMainActivity
import app.testing.touch
import android.widget.TextView
import app.testing.texts

/** A query submitted through the search deep link opens the results screen, which lists the backend's products for it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class SearchResultsFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun searchQueryShowsTheProductsFoundOnTheResultsScreen() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            val configManager = GlobalContext.get().get<ConfigManager>()
            runBlocking {
                configManager.updateLocalConfig(Preference.CountryCode("de"))
                configManager.updateLocalConfig(Preference.LanguageCode("de"))
            }
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            // The program's graph, whose screens are recorded instead of opened.
            val navController = recordingNavController(activity)

            // The search screen, opened by the deep link, runs the search and moves on to the results destination.
            val match = navController.graph.matchDeepLink(
                NavDeepLinkRequest.Builder.fromUri(Uri.parse("example-app://search?query=elstar")).build(),
            )!!
            open(activity, Class.forName("com.velvevex.eci.ui.search.container.view.SearchContainerFragment"), match.matchingArgs)
            waitFor { navController.currentDestination?.id == R.id.searchResultsDestination }
            assertEquals(R.id.searchResultsDestination, navController.currentDestination?.id)
            assertEquals("elstar", navController.currentBackStackEntry?.arguments?.getString("query"))

            val list = open(activity, SearchResultsFragment::class.java, navController.currentBackStackEntry?.arguments).requireView()
                .findViewById<RecyclerView>(R.id.resultList)
            waitFor { texts(list).contains("Äpfel Elstar 1 kg") }
            assertTrue(texts(list).toString(), texts(list).contains("Äpfel Elstar 1 kg"))
            // With the results there, the overview above them shows no loading text.
            assertFalse((0 until list.childCount).firstNotNullOf { DataBindingUtil.getBinding<ProductLoadingBinding>(list.getChildAt(it)) }.subtitleText.isShown)
        }
    }

    /** On a phone, from the program's start, a touch on a found product's name opens its page. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun aTouchOnAFoundProductsNameOpensItsPage() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            val main = startMainActivity()
            awaitValue { main.getNavigator().currentDestination }
            main.getNavigator().navigate(Uri.parse("example-app://search?query=Voltix"))
            awaitValue { main.findViewById<RecyclerView>(R.id.resultList)?.let { touch(it, "Bluetooth Kopfhörer") } }
            awaitValue { main.findViewById<TextView>(R.id.tv_product_title)?.text?.toString()?.takeIf { it == "Bluetooth Kopfhörer" } }
        }
    }

    private fun open(activity: AppCompatActivity, fragmentClass: Class<*>, arguments: android.os.Bundle?): Fragment {
        val fragment = fragmentClass.getDeclaredConstructor().newInstance() as Fragment
        fragment.arguments = arguments
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** Runs the main looper, its frames included, while the backend's answers arrive on other threads. */
    private fun waitFor(condition: () -> Boolean) = repeat(250) {
        if (!condition()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /** The list's rows as laid out on a phone-sized screen. */
    private fun texts(list: RecyclerView): List<String> {
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
        )
        list.layout(0, 0, 1080, 1920)
        return texts(list as View)
    }
}
