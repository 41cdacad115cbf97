/*
 * Checks the account web page. openAccountPage saves a signed-in AuthState through
 * AuthStateManager, builds a plain activity with a nav host, and navigates by the userAccount deep
 * link URI. The first test asserts the loaded URL and the bearer header built from the saved
 * access token. The second first runs the main activity's start and its syncs against the backend
 * so that SSO is configured. It then makes a browser resolvable and passes two URLs to the web
 * view client's shouldOverrideUrlLoading. Each URL must start SSOActivity with the expected
 * AUTH_TYPE_EXTRA. The start must run before openAccountPage, because its activities share the
 * same started-activity queue.
 */
package com.velvevex.mobile.more.useraccount.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import app.auth.AuthStateManager
import app.navigation.StartDestination
import app.testing.awaitStartSync
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.startMainActivity
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import com.velvevex.mobile.auth.sso.ui.SSOActivity
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.GrantTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/**
 * The userAccount deep link opens the account page in the web view with the signed-in user's
 * access token; from the page, the sign-in service's registration link and the account deletion
 * start the SSO registration and logout.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class UserAccountFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun userAccountDeepLinkLoadsTheAccountPageWithTheAccessToken() {
        ignoreFirebaseSessionsFailures()
        val (host, _) = openAccountPage()

        // The web view is looked up by id in the primary fragment's view.
        val webView = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<WebView>(R.id.web_view)
        assertTrue(shadowOf(webView).lastLoadedUrl.startsWith("https://www.example.de/account/overview"))
        // The header value is "Bearer " followed by the access token openAccountPage saved.
        assertEquals("Bearer access-1", shadowOf(webView).lastAdditionalHttpHeaders["Authorization"])
    }

    @Test
    fun theAccountPagesRegisterLinkAndDeletionStartTheSsoRegistrationAndLogout() {
        ignoreFirebaseSessionsFailures()
        // SSO is on and configured (the program's start and its syncs) and the device has a browser.
        BackendServer.start(8765).use {
            // The backend is only needed for the start's syncs, and it is closed before the
            // account page opens.
            startMainActivity()
            awaitStartSync()
        }
        // Registering a resolver for a browsable https view intent makes a browser appear
        // installed to the package manager.
        val browse = Intent(Intent.ACTION_VIEW, Uri.parse("https://")).addCategory(Intent.CATEGORY_BROWSABLE)
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(
            browse,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.browser"; name = "Browser" } },
        )
        val (host, activity) = openAccountPage()
        val webView = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<WebView>(R.id.web_view)

        // Asserts that the client takes over the URL, then returns the AUTH_TYPE_EXTRA of the
        // first SSOActivity intent started for a result.
        fun open(url: String): Any? {
            assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request(url)))
            // The start's activities are in the same queue: they are skipped.
            val started = generateSequence { shadowOf(activity).nextStartedActivityForResult }.first { it.intent.component?.className == SSOActivity::class.java.name }.intent
            // getSerializableExtra(String) is deprecated from API 33 on.
            @Suppress("DEPRECATION")
            return started.getSerializableExtra("AUTH_TYPE_EXTRA")
        }
        // The sign-in service's authorize URL with step=register must start the registration.
        assertEquals(StartDestination.Register, open("https://accounts.example/sso/authorize?client_id=app&step=register"))
        // The account page URL with status=deleteOk must start the logout.
        assertEquals(StartDestination.Logout, open("https://www.example.de/account/overview?status=deleteOk"))
    }

    /** Opens the account page through the userAccount deep link, signed in as the SSO login keeps it. */
    private fun openAccountPage(): Pair<NavHostFragment, AppCompatActivity> {
        // The signed-in state the SSO login keeps.
        val configuration = AuthorizationServiceConfiguration(Uri.parse("https://sso.example/authorize"), Uri.parse("https://sso.example/token"))
        // A refresh-token request is built only because TokenResponse.Builder needs a request to
        // attach the tokens to.
        val tokenRequest = TokenRequest.Builder(configuration, "app").setGrantType(GrantTypeValues.REFRESH_TOKEN).setRefreshToken("refresh-1").build()
        // The expiry lies 3,600,000 ms, or one hour, ahead, so AuthState does not see the access
        // token as needing a refresh.
        val tokens = TokenResponse.Builder(tokenRequest).setAccessToken("access-1").setAccessTokenExpirationTime(System.currentTimeMillis() + 3_600_000).build()
        // update with a null exception makes the state authorized with these tokens.
        GlobalContext.get().get<AuthStateManager>().saveAuthState(AuthState().apply { update(tokens, null) })

        // The theme is set before setup() so that it is in place while the activity's lifecycle
        // runs.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val host = NavHostFragment()
        // commitNow attaches the host at once so its navController is usable below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val navController = host.navController
        // More is the start destination, and the deep link pushes the account page on top of it.
        navController.graph = navController.navInflater.inflate(R.navigation.main_nav_graph).apply { setStartDestination(R.id.navMore) }
        // The page URL is encoded so that its slashes stay inside the single url query parameter.
        navController.navigate(Uri.parse("example-app://userAccount?url=" + Uri.encode("https://www.example.de/account/overview") + "&title=Konto"))
        // Idling the main looper runs the navigation and fragment creation before the assertion.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.userAccountFragment, navController.currentDestination!!.id)
        return host to activity
    }

    /**
     * A minimal main-frame GET request with a user gesture and no redirect, enough to pass to
     * shouldOverrideUrlLoading.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
