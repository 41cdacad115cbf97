/*
 * Two tests of the connectivity error screen. The first uses a bare AppCompatActivity with no
 * BackendServer running and the active network removed through Robolectric's ConnectivityManager
 * shadow. It opens the search fragment from its deep link and waits for the recording nav
 * controller to reach the error destination. It then shows ConnectivityErrorFragment itself and
 * clicks reload twice: once offline, and once after the network and its internet capability are
 * restored. The second test runs MainActivity against the BackendServer on port 8765, stores a
 * flyer and a shopping list entry online, then goes offline and follows the screen's two
 * shortcuts.
 */
package com.velvevex.eci.ui.connectivity.view

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.NavDeepLinkRequest
import androidx.recyclerview.widget.RecyclerView
import app.abtest.Preference
import app.config.ConfigManager
import app.databinding.ConnectivityErrorBinding
import app.flyer.FlyerRepository
import app.model.ShoppingListEntity
import app.testing.awaitStartSync
import app.testing.awaitValue
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.recordingNavController
import app.testing.startMainActivity
import app.testing.texts
import app.ui.binding3.CardItemBinding
import com.velvevex.eci.ui.shoppinglist.view.ShoppingListFragment
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import com.velvevex.mobile.app.main.ui.activitiy.MainActivity
import com.velvevex.mobile.flyer.ui.fragment.FlyerOverviewFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import shoppinglist2.ShoppingListViewModel as ShoppingListRepository
import stubs.backend.BackendServer

/**
 * Offline, with the backend stand-in unreachable, a search fails and the program opens the connectivity
 * error screen. Its reload tells that the device is still offline; once the connection is back it
 * leaves the screen's activity. Offline, its shortcuts open the flyers downloaded before and the
 * shopping list stored on the device.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class ConnectivityErrorFragmentTest {

    /**
     * Stops the Koin container after each test so the next test's application can start a new one.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun aFailedLoadOpensTheConnectivityScreenWhoseReloadFollowsTheConnection() {
        ignoreFirebaseSessionsFailures()
        // Country and language are set before the activity and any fragment are built.
        runBlocking {
            GlobalContext.get().get<ConfigManager>().updateLocalConfig(Preference.CountryCode("de"))
            GlobalContext.get().get<ConfigManager>().updateLocalConfig(Preference.LanguageCode("de"))
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        // Its currentDestination is where the search fragment's failure navigates; the graph's
        // deep links are matched against it.
        val navController = recordingNavController(activity)
        // The device is offline, and the backend stand-in isn't running.
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The original network info is kept so it can be put back when the connection returns.
        val network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        // The !! fails at this point if the search link matches no destination.
        val search = navController.graph.matchDeepLink(NavDeepLinkRequest.Builder.fromUri(Uri.parse("example-app://search?query=elstar")).build())!!
        // The search container is loaded by its class name and created through reflection by open,
        // with the deep link's arguments.
        open(activity, Class.forName("com.velvevex.eci.ui.search.container.view.SearchContainerFragment"), search.matchingArgs)
        // waitFor ends without failing, so the assertion below is the real check.
        waitFor { navController.currentDestination?.id == R.id.connectivityErrorFragment }
        assertEquals(R.id.connectivityErrorFragment, navController.currentDestination?.id)

        // open replaces the search fragment in android.R.id.content; only the root's direct
        // TextView children are collected, in layout order.
        val screen = open(activity, ConnectivityErrorFragment::class.java, null).requireView() as ViewGroup
        val texts = (0 until screen.childCount).map { screen.getChildAt(it) }.filterIsInstance<TextView>()
        // Header, description, then the reload.
        val reload = texts[2]
        assertEquals("Reload", reload.text.toString())

        // Still offline: reload shows a snackbar instead of leaving. Idling the main looper lets
        // the snackbar be shown before its text is read.
        reload.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val snackbar = activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals("Still no connection to the internet.", snackbar.text.toString())
        assertFalse(activity.isFinishing)

        // The active network and its internet capability are both restored before the second
        // reload.
        shadowOf(connectivity).setActiveNetworkInfo(network)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        reload.performClick()
        // Checked straight after the click, with no idling, so reload finishes the activity
        // synchronously once it sees a connection.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun offlineTheShortcutsOpenTheStoredShoppingListAndTheDownloadedFlyer() {
        ignoreFirebaseSessionsFailures()
        val koin = GlobalContext.get()
        // use closes the server when the block ends, even when an assertion fails.
        BackendServer.start(8765).use {
            val main = startMainActivity()
            awaitStartSync()
            // Online, the flyer overview downloads one flyer; an entry is put on the shopping list.
            main.getNavigator().navigate(Uri.parse("example-app://flyer"))
            // The flyer overview's list is taken once its adapter holds 3 items.
            val flyers = awaitValue { shown<FlyerOverviewFragment>(main)?.let(::list)?.takeIf { it.adapter?.itemCount == 3 } }
            // laidOut makes the card at position 1 exist, and its rowSecond is clicked; the next
            // wait checks that "week-offers" became downloaded.
            DataBindingUtil.getBinding<CardItemBinding>(laidOut(flyers).findViewHolderForAdapterPosition(1)!!.itemView)!!.rowSecond.performClick()
            // Polls the flyer repository on the IO dispatcher until the "week-offers" flyer
            // reports isDownloaded.
            awaitValue { runBlocking(Dispatchers.IO) { koin.get<FlyerRepository>().getDownloadedFlyer("week-offers") }?.flyer?.takeIf { it.isDownloaded } }
            // productId -1, with the country code read from the config, so the entry belongs to
            // the current country.
            runBlocking(Dispatchers.IO) { koin.get<ShoppingListRepository>().updateEntity(ShoppingListEntity(productId = -1, productName = "Bread", countryCode = koin.get<ConfigManager>().getConfig(Preference.CountryCode()))) }

            // The device goes offline.
            shadowOf(main.application.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
            main.getNavigator().navigate(Uri.parse("example-app://connectivityError"))
            // Waits for the resumed screen whose binding has helpText enabled, the flyer shortcut
            // clicked below.
            val screen = awaitValue { shown<ConnectivityErrorFragment>(main)?.view?.let { DataBindingUtil.getBinding<ConnectivityErrorBinding>(it) }?.takeIf { it.helpText.isEnabled } }
            // Offline the website isn't offered.
            assertEquals(View.GONE, screen.settingsText.visibility)
            // Header, description, reload, website, shopping list, flyers, and the hint shown without stored flyers.
            assertEquals(
                listOf("NO INTERNET CONNECTION", "Please check your connection. Your downloaded flyers and your shopping list work offline.",
                    "Reload", "Go to the website", "Shopping list", "Downloaded flyers", "No flyers downloaded yet"),
                texts(screen.root),
            )

            // The flyers shortcut lists the downloaded flyer only.
            screen.helpText.performClick()
            // Offline the list holds 2 items instead of 3; the downloaded flyer sits at position
            // 1.
            val stored = awaitValue { shown<FlyerOverviewFragment>(main)?.let(::list)?.takeIf { it.adapter?.itemCount == 2 } }
            assertTrue(texts(laidOut(stored).findViewHolderForAdapterPosition(1)!!.itemView).contains("Angebote der Woche"))

            // popBackStack returns to the connectivity screen, whose closeText is the shopping
            // list shortcut.
            main.getNavigator().popBackStack()
            awaitValue { shown<ConnectivityErrorFragment>(main)?.view }.let { DataBindingUtil.getBinding<ConnectivityErrorBinding>(it)!! }.closeText.performClick()
            // One entry is expected, the one stored while online.
            val entries = awaitValue { shown<ShoppingListFragment>(main)?.view?.findViewById<RecyclerView>(R.id.product_list)?.takeIf { it.adapter?.itemCount == 1 } }
            assertTrue(texts(laidOut(entries).findViewHolderForAdapterPosition(0)!!.itemView).contains("Bread"))
        }
    }

    /**
     * Looks one level down, into each top fragment's child fragments, and returns only a resumed
     * fragment, so one still being replaced is skipped.
     */
    private inline fun <reified T : Fragment> shown(main: MainActivity): T? =
        main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<T>().firstOrNull()?.takeIf { it.isResumed }

    /**
     * Searches only the root's direct children; null when the view is not a ViewGroup or has no
     * RecyclerView child.
     */
    private fun list(fragment: Fragment): RecyclerView? =
        (fragment.view as? ViewGroup)?.let { root -> (0 until root.childCount).map(root::getChildAt).filterIsInstance<RecyclerView>().firstOrNull() }

    /**
     * Measures and lays out at exactly 1080×1920 so the RecyclerView binds its rows. Without a
     * layout pass findViewHolderForAdapterPosition finds no holder.
     */
    private fun laidOut(list: RecyclerView) = list.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /**
     * Uses the no-argument constructor, so a class known only by name works. commitNow makes the
     * fragment's view exist when this returns.
     */
    private fun open(activity: AppCompatActivity, fragmentClass: Class<*>, arguments: android.os.Bundle?): Fragment {
        val fragment = fragmentClass.getDeclaredConstructor().newInstance() as Fragment
        fragment.arguments = arguments
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** Runs the main looper while the failed requests come back on other threads. */
    private fun waitFor(condition: () -> Boolean) = repeat(250) {
        // Up to 250 rounds of 20 ms, about five seconds. Once the condition holds the remaining
        // rounds do nothing, and nothing fails on timeout.
        if (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
