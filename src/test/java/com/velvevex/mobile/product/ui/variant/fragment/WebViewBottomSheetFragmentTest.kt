/*
 * Builds a nav controller on the main graph whose navigators only create destinations, so the
 * graph can inflate and match deep links without performing any navigation. The test resolves a
 * WebViewBottomSheetDeepLink to its destination and passes the matched arguments to a sheet it
 * shows itself. After the main looper runs, it checks the toolbar texts and the web view's last
 * loaded URL against the link.
 */
package com.velvevex.mobile.product.ui.variant.fragment

import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.test.core.app.ApplicationProvider
import app.testing.ignoreFirebaseSessionsFailures
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import com.velvevex.mobile.common.deeplink.web.WebViewBottomSheetDeepLink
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
import app.testing.texts

/**
 * A data sheet link (webViewBottomSheet deep link, as the variant sheet and the lists post it) opens
 * the web view bottom sheet under the link's title, loading the link's page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class WebViewBottomSheetFragmentTest {

    /**
     * Stops the Koin context after each test so that no module state carries over into the next
     * test's application.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun showsTheTitleAndLoadsThePage() {
        ApplicationProvider.getApplicationContext<RobolectricMobileApplication>()
        ignoreFirebaseSessionsFailures()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val navController = NavHostController(activity).apply {
            // The graph holds destinations of both navigator names, and inflating a destination
            // whose navigator is not registered throws, so both names are registered before
            // setGraph.
            navigatorProvider.addNavigator("fragment", recorder("fragment"))
            navigatorProvider.addNavigator("dialog", recorder("dialog"))
            setGraph(R.navigation.main_nav_graph)
        }
        val link = WebViewBottomSheetDeepLink("Datenblatt", "https://mobile.shop.example/datasheet/3001.html")
        // matchDeepLink returns null when no destination accepts the URI, and the !! then fails
        // the test at this point.
        val match = navController.graph.matchDeepLink(NavDeepLinkRequest.Builder.fromUri(link.createDeepLink()).build())!!
        assertEquals(R.id.webViewBottomSheetFragment, match.destination.id)

        // The matched arguments carry the values parsed from the link, so the fragment reads them
        // as if navigation had created it.
        val sheet = WebViewBottomSheetFragment().apply { arguments = match.matchingArgs }
        sheet.show(activity.supportFragmentManager, "sheet")
        // show commits its transaction asynchronously, and idling the main looper runs that
        // transaction so requireView has a view to return.
        shadowOf(Looper.getMainLooper()).idle()

        val view = sheet.requireView()
        // The failure message is the list of texts found under the toolbar.
        assertTrue(texts(view.findViewById(R.id.toolbar_content)).toString(), "Datenblatt" in texts(view.findViewById(R.id.toolbar_content)))
        assertEquals(link.url, shadowOf(view.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    /**
     * Makes a navigator that only creates plain destinations under the given name, which is enough
     * for graph inflation and deep link matching.
     */
    private fun recorder(name: String) = object : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(name)
    }
}
