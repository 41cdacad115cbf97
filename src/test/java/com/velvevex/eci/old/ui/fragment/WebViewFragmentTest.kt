package com.velvevex.eci.old.ui.fragment

import android.net.Uri
import android.webkit.WebResourceRequest
import app.testing.DeviceWebSettings
import app.testing.awaitValue
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.startMainActivity
import app.testing.texts
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import com.velvevex.mobile.common.deeplink.web.WebViewDeepLink
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/**
 * A webView link opens the page in the app's web view under its title; an app link in the page
 * goes through the deep-link resolver and opens its screen in the page's place.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = RobolectricMobileApplication::class,
    instrumentedPackages = ["androidx.webkit"],
    shadows = [DeviceWebSettings::class],
)
class WebViewFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aWebViewLinkShowsThePageAndAnAppLinkInItOpensItsScreen() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            val main = startMainActivity()
            val navigator = main.getNavigator()
            awaitValue { navigator.currentDestination }
            navigator.navigate(WebViewDeepLink(title = "Hilfe", url = "https://www.example.de/hilfe.html").createDeepLink())

            val page = awaitValue {
                main.supportFragmentManager.findFragmentById(R.id.nav_fragment)!!.childFragmentManager.primaryNavigationFragment
                    .let { it as? WebViewFragment }?.takeIf { it.isResumed }
            }
            val webView = page.webView
            assertTrue(shadowOf(webView).lastLoadedUrl, shadowOf(webView).lastLoadedUrl.startsWith("https://www.example.de/hilfe.html"))
            val toolbar = texts(page.requireView().findViewById(R.id.toolbar_web_view))
            assertTrue(toolbar.toString(), "Hilfe" in toolbar)

            assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request("example-app://?appFunction=stores")))
            awaitValue { navigator.currentDestination?.takeIf { it.id == R.id.storeFinderContainerFragment } }
            assertTrue(navigator.currentBackStack.value.none { it.destination.id == R.id.web_view_fragment })
        }
    }

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
