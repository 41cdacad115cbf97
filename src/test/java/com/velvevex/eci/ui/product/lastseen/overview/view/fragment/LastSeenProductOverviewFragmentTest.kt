/*
 * Checks the last-seen overview in two ways. The first test stores two entries in the ProductStore
 * taken from Koin and opens LastSeenProductOverviewFragment in a bare activity with the matched
 * lastseenproducts arguments. It then polls the list until two titles appear; the titles shown
 * come from the local backend server, not from the names stored with the entries. The second test
 * runs the full main activity: it opens a product page, then the last-seen list, taps that product
 * and expects the same page again. Both tests start the backend server first and close it through
 * use.
 */
package com.velvevex.eci.ui.product.lastseen.overview.view.fragment

import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavDeepLinkRequest
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.abtest.Preference
import app.config.ConfigManager
import app.lastseen4.ProductStore
import app.model.LastSeenProductEntity
import app.testing.ignoreFirebaseSessionsFailures
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import java.util.Date
import kotlinx.coroutines.runBlocking
import app.testing.recordingNavController
import app.testing.awaitStartSync
import app.testing.awaitValue
import app.testing.startMainActivity
import app.testing.tap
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
 * The lastseenproducts deep link opens the last-seen overview, which lists the stored last seen
 * products, newest first, with their details from the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class LastSeenProductOverviewFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun listsTheLastSeenProductsNewestFirst() {
        // Only the side effect of creating the application is wanted; the Koin lookups below run
        // after it.
        ApplicationProvider.getApplicationContext<RobolectricMobileApplication>()
        // use closes the server when the block ends, even when an assertion throws, so the port is
        // free for the next test.
        BackendServer.start(8765).use {
            ignoreFirebaseSessionsFailures()
            val configManager = GlobalContext.get().get<ConfigManager>()
            // The updates suspend, so runBlocking waits for both to finish. The entries below are
            // stored under "de", the country set here.
            runBlocking {
                configManager.updateLocalConfig(Preference.CountryCode("de"))
                configManager.updateLocalConfig(Preference.LanguageCode("de"))
            }
            val store = GlobalContext.get().get<ProductStore>()
            // Entry 3002 has the later timestamp (2000 ms against 1000 ms), so the list should
            // show it first.
            store.insert(LastSeenProductEntity(3001, "de", Date(1_000), "Standmixer", "", "", "", ""))
            store.insert(LastSeenProductEntity(3002, "de", Date(2_000), "Pfannenset", "", "", "", ""))

            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val navController = recordingNavController(activity)
            val match = navController.graph.matchDeepLink(
                NavDeepLinkRequest.Builder.fromUri(Uri.parse("example-app://lastseenproducts")).build(),
            )!!
            assertEquals(R.id.lastSeenProductOverviewFragment, match.destination.id)
            val fragment = LastSeenProductOverviewFragment().apply { arguments = match.matchingArgs }
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

            val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            var titles = emptyList<String>()
            // Polls at most 250 times, 20 ms apart (about 5 s in all), draining the main looper
            // each round so results posted from background work get applied. Once two titles are
            // seen, the remaining rounds do nothing.
            repeat(250) {
                if (titles.size != 2) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(20)
                    // Only rows already laid out are children. Rows whose title view is missing or
                    // still empty are dropped, so items that are only partly loaded don't count.
                    titles = (0 until list.childCount).mapNotNull {
                        list.getChildAt(it).findViewById<TextView>(R.id.titleView)?.text?.toString()
                    }.filter { it.isNotEmpty() }
                }
            }
            // The titles are the backend's full names rather than the shorter names stored above,
            // and 3002 comes first because of its later timestamp.
            assertEquals(listOf("Pfannenset 3-teilig", "Standmixer 1000 W"), titles)
        }
    }

    /** A product seen before opens its page again from the list, which loads it by the data path kept with it. */
    @Test
    fun aLastSeenProductOpensItsPage() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            val main = startMainActivity()
            val navigator = main.getNavigator()
            // The start's sync stores the country's code as the backend writes it, by which the list is kept.
            awaitStartSync()
            navigator.navigate(Uri.parse("example-app://productdetail?id=1001"))
            // Yields the title only once it equals the expected name, and null before that, so the
            // waits keep going until the page has loaded the product. The same check is reused
            // after the tap.
            val title = { main.findViewById<TextView>(R.id.tv_product_title)?.text?.toString()?.takeIf { it == "Frische Vollmilch 1 l" } }
            awaitValue(value = title)
            navigator.navigate(Uri.parse("example-app://lastseenproducts"))
            // The tap is kept inside awaitValue because the list may not hold the product's row
            // yet.
            awaitValue { main.findViewById<RecyclerView>(R.id.recyclerView)?.let { tap(it, "Frische Vollmilch 1 l") } }
            // Reaching the product destination is not enough on its own; the title check after it
            // confirms that the page loaded the product kept with the entry.
            awaitValue { navigator.currentDestination?.takeIf { it.id == R.id.product_destination } }
            awaitValue(value = title)
        }
    }
}
