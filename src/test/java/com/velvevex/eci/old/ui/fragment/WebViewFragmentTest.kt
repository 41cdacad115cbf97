package com.velvevex.eci.old.ui.fragment

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.util.Base64
import android.webkit.CookieManager
import android.view.WindowManager
import android.webkit.WebResourceRequest
import androidx.lifecycle.Lifecycle
import app.auth.AuthStateManager
import app.navigation.StartDestination
import app.testing.DeviceWebSettings
import app.testing.awaitStartSync
import app.testing.awaitValue
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.startMainActivity
import com.velvevex.mobile.app.main.ui.activitiy.MainActivity
import app.testing.texts
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import com.velvevex.mobile.auth.sso.ui.SSOActivity
import com.velvevex.mobile.common.deeplink.web.WebViewDeepLink
import androidx.recyclerview.widget.RecyclerView
import app.testing.tap
import com.velvevex.mobile.common.deeplink.more.MoreMenuDeepLink
import inbox.MarketingCloudInboxManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/**
 * A webView link opens the page in the app's web view under its title; an app link in the page
 * goes through the deep-link resolver and opens its screen in the page's place; a sign-in link logs in inline.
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
            val page = openWebView(main, "Hilfe", "https://www.example.de/hilfe.html")
            val webView = page.webView
            assertTrue(shadowOf(webView).lastLoadedUrl, shadowOf(webView).lastLoadedUrl.startsWith("https://www.example.de/hilfe.html"))
            val toolbar = texts(page.requireView().findViewById(R.id.toolbar_web_view))
            assertTrue(toolbar.toString(), "Hilfe" in toolbar)

            assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request("example-app://?appFunction=stores")))
            awaitValue { main.getNavigator().currentDestination?.takeIf { it.id == R.id.storeFinderContainerFragment } }
            assertTrue(main.getNavigator().currentBackStack.value.none { it.destination.id == R.id.web_view_fragment })
        }
    }

    /** With SSO set up, a page's sign-in link starts the SSO login, and the login's success reloads the page. */
    @Test
    fun aSignInLinkInThePageLogsInInlineAndReloadsThePage() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            val main = startMainActivity()
            awaitStartSync()
            // SSO is on and configured (the start's syncs) and the device has a browser.
            shadowOf(main.packageManager).addResolveInfoForIntent(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://")).addCategory(Intent.CATEGORY_BROWSABLE),
                ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.browser"; name = "Browser" } },
            )
            val webView = openWebView(main, "Konto", "https://www.example.de/konto.html").webView

            assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request("https://accounts.example/sso/authorize?client_id=app&step=login")))
            val sso = generateSequence { shadowOf(main).nextStartedActivityForResult }.first { it.intent.component?.className == SSOActivity::class.java.name }
            assertEquals(StartDestination.Login, sso.intent.getSerializableExtra("AUTH_TYPE_EXTRA"))
            // Meanwhile the web view showed another page of the shop's site, which keeps its cookies.
            webView.loadUrl("https://www.example.de/anmelden.html")
            CookieManager.getInstance().setCookie("https://www.example.de", "visit=1")
            shadowOf(main).receiveResult(sso.intent, Activity.RESULT_OK, Intent())
            awaitValue { shadowOf(webView).lastLoadedUrl.takeIf { it.startsWith("https://www.example.de/konto.html") } }
        }
    }

    /** A payment page keeps the window secure when the page is paused and resumed. */
    @Test
    fun aPaymentPageStaysSecureWhenResumedAgain() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            val main = startMainActivity()
            val page = openWebView(main, "Kasse", "https://www.example.de/checkout/payment.html")
            shadowOf(page.webView).webViewClient.onPageFinished(page.webView, page.webView.url)
            assertTrue(main.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
            page.parentFragmentManager.beginTransaction().setMaxLifecycle(page, Lifecycle.State.STARTED).commitNow()
            page.parentFragmentManager.beginTransaction().setMaxLifecycle(page, Lifecycle.State.RESUMED).commitNow()
            assertTrue(main.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
        }
    }

    /** A shop page that reports its user id (MobileUtils.onUserId) hands the signed-in customer's SSO id to the Marketing Cloud. */
    @Test
    fun aShopPageReportingItsUserIdSetsTheMarketingCloudContact() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            val main = startMainActivity()
            awaitStartSync()
            val koin = GlobalContext.get()
            // The shop's session names the signed-in customer in its customer token.
            val payload = Base64.encodeToString("{\"sso_id\":\"sso-4711\"}".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
            koin.get<AuthStateManager>().saveCustomerToken("header.$payload.signature")
            val page = openWebView(main, "Konto", "http://127.0.0.1:8765/account/overview")
            shadowOf(page.webView).webViewClient.onPageFinished(page.webView, page.webView.url)
            // The page's script calls the bridge the fragment registered as MobileUtils.
            (shadowOf(page.webView).getJavascriptInterface("MobileUtils") as WebViewFragment.JsBridge).onUserId("4711")
            assertEquals("sso-4711", koin.get<MarketingCloudInboxManager>().getContactKeyStatus(false))
        }
    }

    /** Opens the web view screen on [url] through the program's navigation, as a web view link does. */
    private fun openWebView(main: MainActivity, title: String, url: String): WebViewFragment {
        val navigator = main.getNavigator()
        awaitValue { navigator.currentDestination }
        navigator.navigate(WebViewDeepLink(title = title, url = url).createDeepLink())
        return awaitValue {
            main.supportFragmentManager.findFragmentById(R.id.nav_fragment)!!.childFragmentManager.primaryNavigationFragment
                .let { it as? WebViewFragment }?.takeIf { it.isResumed }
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

    /** The legal menu's AGB (Rechtliches in the More menu) opens the shop's terms in the web view. */
    @Test
    fun theLegalMenusTermsOpenInTheWebView() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            val main = startMainActivity()
            awaitStartSync()
            main.getNavigator().navigate(MoreMenuDeepLink("LEGAL_GROUP", resetNavigation = true).createDeepLink())
            awaitValue { main.findViewById<RecyclerView>(R.id.recycler_view)?.let { tap(it, "AGB") } }
            val page = awaitValue { main.getNavigator().currentBackStackEntry?.takeIf { it.destination.id == R.id.web_view_fragment } }
            assertEquals("https://www.example.shop/terms", page.arguments!!.getString("url"))
        }
    }
}
