/*
 * Drives the campaign overview through the navigation graph and then through a tap. The deep link
 * URI is matched against the recording nav controller's graph. The match's arguments go to a new
 * CampaignOverviewFragment that is added to a bare AppCompatActivity. The fragment loads its rows
 * from the BackendServer on port 8765 named in the encoded data path. The test waits for the rows,
 * lets their animation end, taps one and checks the destination and argument the nav controller
 * records.
 */
package com.velvevex.eci.ui.campaign.view

import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavDeepLinkRequest
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.abtest.Preference
import app.config.ConfigManager
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.recordingNavController
import app.testing.texts
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import java.time.Duration

/**
 * The campaigns deep link with the top campaign's data path opens the campaign overview, which
 * lists the stand-in's categories; a tap on one opens its product list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class CampaignOverviewFragmentTest {

    /**
     * Stops the Koin container the test application started, so the next test's application can
     * start its own; Koin's global context holds only one at a time.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun listsTheSubCampaignsAndOpensTheTappedOnesProducts() {
        ApplicationProvider.getApplicationContext<RobolectricMobileApplication>()
        BackendServer.start(8765).use {
            ignoreFirebaseSessionsFailures()
            // Country and language are set to "de" before any view is built; the row labels
            // expected below are the German ones.
            val configManager = GlobalContext.get().get<ConfigManager>()
            runBlocking {
                configManager.updateLocalConfig(Preference.CountryCode("de"))
                configManager.updateLocalConfig(Preference.LanguageCode("de"))
            }
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
                .also { it.get().setTheme(R.style.AppTheme) }.setup().get()
            val navController = recordingNavController(activity)
            // The data path is itself a URL with colons and slashes, so it is encoded to travel as
            // a single query parameter of the deep link.
            val dataPath = Uri.encode("http://127.0.0.1:8765/containerService/de/virtualOnlineshopTopCampaign/de")
            // matchDeepLink gives null when no destination matches, and the !! turns that into a
            // failure at this point.
            val match = navController.graph.matchDeepLink(
                NavDeepLinkRequest.Builder.fromUri(Uri.parse("example-app://campaigns?campaignDataPath=$dataPath&campaignTitle=Kategorien")).build(),
            )!!
            assertEquals(R.id.campaignOverviewFragment, match.destination.id)
            // The matched arguments, campaignDataPath and campaignTitle, become the fragment's
            // arguments, as navigation would pass them.
            val fragment = CampaignOverviewFragment().apply { arguments = match.matchingArgs }
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

            val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            // Reads the attached children anew on each call, because the list fills in after the
            // request returns.
            val rows = { (0 until list.childCount).map { list.getChildAt(it) } }
            // Up to 250 rounds of idling the main looper and sleeping 20 ms, about five seconds,
            // while the request runs on other threads. Once four rows are attached the remaining
            // rounds do nothing. Nothing fails on timeout; the assertion below does.
            repeat(250) {
                if (rows().size < 4) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(20)
                }
            }
            // texts collects each row's strings, and flatMap joins them in row order.
            assertEquals(listOf("Milchprodukte", "Obst & Gemüse", "Haushalt", "Technik"), rows().flatMap(::texts))
            // The rows slide in (400 ms plus 40 ms per row of delay); once that has run, the list counts no animation as running.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            // Only reached after the three seconds of idling above, so the item animator is
            // expected to be idle.
            assertFalse(list.itemAnimator!!.isRunning)

            // Index 2 is the third row, whose campaign id the back stack entry must carry as
            // "300".
            rows()[2].performClick()
            // The same polling as for the rows, up to 100 rounds or about two seconds, until the
            // recorded destination is the product overview.
            repeat(100) {
                if (navController.currentDestination?.id != R.id.productOverviewFragment) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(20)
                }
            }
            assertEquals(R.id.productOverviewFragment, navController.currentDestination?.id)
            assertEquals("300", navController.currentBackStackEntry?.arguments?.getString("campaignId"))
        }
    }
}
