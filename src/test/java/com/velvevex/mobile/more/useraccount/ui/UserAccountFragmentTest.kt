package com.velvevex.mobile.more.useraccount.ui

import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import app.auth.AuthStateManager
import app.testing.ignoreFirebaseSessionsFailures
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The userAccount deep link opens the account page in the web view with the signed-in user's
 * access token.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class UserAccountFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun userAccountDeepLinkLoadsTheAccountPageWithTheAccessToken() {
        ignoreFirebaseSessionsFailures()
        // The signed-in state the SSO login keeps.
        val configuration = AuthorizationServiceConfiguration(Uri.parse("https://sso.example/authorize"), Uri.parse("https://sso.example/token"))
        val tokenRequest = TokenRequest.Builder(configuration, "app").setGrantType(GrantTypeValues.REFRESH_TOKEN).setRefreshToken("refresh-1").build()
        val tokens = TokenResponse.Builder(tokenRequest).setAccessToken("access-1").setAccessTokenExpirationTime(System.currentTimeMillis() + 3_600_000).build()
        GlobalContext.get().get<AuthStateManager>().saveAuthState(AuthState().apply { update(tokens, null) })

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val navController = host.navController
        navController.graph = navController.navInflater.inflate(R.navigation.main_nav_graph).apply { setStartDestination(R.id.navMore) }
        navController.navigate(Uri.parse("example-app://userAccount?url=" + Uri.encode("https://www.example.de/account/overview") + "&title=Konto"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.userAccountFragment, navController.currentDestination!!.id)
        val webView = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<WebView>(R.id.web_view)
        assertTrue(shadowOf(webView).lastLoadedUrl.startsWith("https://www.example.de/account/overview"))
        assertEquals("Bearer access-1", shadowOf(webView).lastAdditionalHttpHeaders["Authorization"])
    }
}
