package com.velvevex.eci.ui.connectivity.view

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavDeepLinkRequest
import app.abtest.Preference
import app.config.ConfigManager
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.recordingNavController
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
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

/**
 * Offline, with the backend stand-in unreachable, a search fails and the program opens the connectivity
 * error screen. Its reload tells that the device is still offline; once the connection is back it
 * leaves the screen's activity.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class ConnectivityErrorFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aFailedLoadOpensTheConnectivityScreenWhoseReloadFollowsTheConnection() {
        ignoreFirebaseSessionsFailures()
        runBlocking {
            GlobalContext.get().get<ConfigManager>().updateLocalConfig(Preference.CountryCode("de"))
            GlobalContext.get().get<ConfigManager>().updateLocalConfig(Preference.LanguageCode("de"))
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val navController = recordingNavController(activity)
        // The device is offline, and the backend stand-in isn't running.
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val search = navController.graph.matchDeepLink(NavDeepLinkRequest.Builder.fromUri(Uri.parse("example-app://search?query=elstar")).build())!!
        open(activity, Class.forName("com.velvevex.eci.ui.search.container.view.SearchContainerFragment"), search.matchingArgs)
        waitFor { navController.currentDestination?.id == R.id.connectivityErrorFragment }
        assertEquals(R.id.connectivityErrorFragment, navController.currentDestination?.id)

        val screen = open(activity, ConnectivityErrorFragment::class.java, null).requireView() as ViewGroup
        val texts = (0 until screen.childCount).map { screen.getChildAt(it) }.filterIsInstance<TextView>()
        // Header, description, then the reload.
        val reload = texts[2]
        assertEquals("resIdLowerX", reload.text.toString())

        reload.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val snackbar = activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals("Still no connection to the internet.", snackbar.text.toString())
        assertFalse(activity.isFinishing)

        shadowOf(connectivity).setActiveNetworkInfo(network)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        reload.performClick()
        assertTrue(activity.isFinishing)
    }

    private fun open(activity: AppCompatActivity, fragmentClass: Class<*>, arguments: android.os.Bundle?): Fragment {
        val fragment = fragmentClass.getDeclaredConstructor().newInstance() as Fragment
        fragment.arguments = arguments
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** Runs the main looper while the failed requests come back on other threads. */
    private fun waitFor(condition: () -> Boolean) = repeat(250) {
        if (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
