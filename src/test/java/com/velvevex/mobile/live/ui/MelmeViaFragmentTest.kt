/*
 * Checks, under Robolectric, that the live deep link opens the live fragment and loads the link's
 * URL in its web view, and that a checkout message sent through the page's JavaScript bridge moves
 * navigation to the shopping cart. The test does not start the main activity. It builds a plain
 * themed activity, adds a NavHostFragment with the main graph, and navigates by the deep link. It
 * then idles the main looper so that navigation and fragment creation finish before anything is
 * asserted.
 */
package com.velvevex.mobile.live.ui

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import app.testing.awaitValue
import app.testing.ignoreFirebaseSessionsFailures
import app.web.MelmeViaBridge
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import com.velvevex.mobile.common.deeplink.live.MelmeviaDeepLink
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

/**
 * The melmeVia deep link opens the live page in the web view; the page's "checkout" message
 * through the bridge leaves the stream for the shopping cart.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class MelmeViaFragmentTest {

    /**
     * Stops the global Koin context after each test so that no definitions carry into the next
     * test's application.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun liveDeepLinkLoadsThePageAndItsCheckoutOpensTheCart() {
        ignoreFirebaseSessionsFailures()
        // The theme is set before setup() so that it is already in place when the activity's
        // lifecycle runs.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val host = NavHostFragment()
        // commitNow attaches the host at once, so its navController can be read on the next line.
        // Making it the primary navigation fragment lets its child manager's primary fragment be
        // read further down.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val navController = host.navController
        // With More as the start destination, the deep link pushes the live page on top of it.
        navController.graph = navController.navInflater.inflate(R.navigation.main_nav_graph).apply { setStartDestination(R.id.navMore) }
        navController.navigate(MelmeviaDeepLink("https://www.example.de/live/show-1?appStart=MELMEVIA").createDeepLink())
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.melmeViaFragment, navController.currentDestination!!.id)
        // The fragment on screen is the nav host's primary navigation fragment.
        val webView = (host.childFragmentManager.primaryNavigationFragment as MelmeViaFragment).webView
        // The URL is polled because the load may come after navigation settles.
        val loaded = awaitValue { shadowOf(webView).lastLoadedUrl }
        // Only the prefix is checked, so anything the fragment appends to the link still passes.
        // The loaded URL is the failure message.
        assertTrue(loaded, loaded.startsWith("https://www.example.de/live/show-1?appStart=MELMEVIA"))

        (shadowOf(webView).getJavascriptInterface("MelmeviaBridge") as MelmeViaBridge)
            .onNewData("""{"action":"checkout_cart","item":{"productNumber":"","amount":0}}""")
        // Waits until the destination is no longer the live page, then checks which destination it
        // is.
        awaitValue { navController.currentDestination!!.id.takeIf { it != R.id.melmeViaFragment } }
        assertEquals(R.id.shoppingCartFragment, navController.currentDestination!!.id)
    }
}
