package com.velvevex.mobile.auth.sso.ui

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.net.Uri
import android.webkit.CookieManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.testing.views
import app.testing.awaitStartSync
import app.testing.startMainActivity
import com.velvevex.eci.ui.start.view.fragment.LoginDialogFragment
import com.velvevex.mobile.app.R
import com.velvevex.mobile.common.deeplink.login.LoginDialogDeepLink
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.auth.AuthStateManager
import app.auth.AuthTokens
import app.navigation.StartDestination
import com.velvevex.mobile.app.MobileApplication
import com.velvevex.mobile.app.RobolectricMobileApplication
import com.velvevex.mobile.auth.sso.worker.TokenRefreshWorker
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import javax.net.ssl.HttpsURLConnection
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.RedirectUriReceiverActivity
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import stubs.signin.SignInServer

/**
 * Login from the login layer's "Log in" through SSOActivity, from the program's start with the
 * sign-in stand-in on its port: AppAuth sends the browser to the sign-in stand-in, which signs in its
 * test user and redirects back with a code; the tokens it exchanges for are kept in the encrypted
 * auth state and turned into a shop session, and the user is logged in; the token refresh it schedules
 * renews the access token. Logout clears that state; a registration signs in again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class SSOActivityTest {

    private val socketFactory = HttpsURLConnection.getDefaultSSLSocketFactory()

    @After
    fun tearDown() {
        HttpsURLConnection.setDefaultSSLSocketFactory(socketFactory)
        stopKoin()
    }

    @Test
    fun loginThroughTheSignInServiceEndsLoggedInAndLogoutEndsLoggedOut() {
        // Firebase's session client fails on its own thread under Robolectric (no service to bind); that must not end the run.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        BackendServer.start(8765).use { backend ->
            SignInServer.start(SignInServer.PORT).use { signIn ->
                // The device trusts the sign-in service's certificate and has a browser.
                HttpsURLConnection.setDefaultSSLSocketFactory(SignInServer.trustedSslContext().socketFactory)
                installBrowser()
                val root = backend.mobileServerBaseUrl() + "/"
                // The start's syncs turn the SSO login on and keep the sign-in service the shop's configuration names.
                val main = startMainActivity()
                awaitStartSync()
                val koin = GlobalContext.get()
                val authStateManager = koin.get<AuthStateManager>()

                // The login layer's "Log in" starts the SSO login.
                main.getNavigator().navigate(LoginDialogDeepLink().createDeepLink())
                val layer = await("no login layer") {
                    main.supportFragmentManager.findFragmentById(R.id.nav_fragment)!!.childFragmentManager.fragments.filterIsInstance<LoginDialogFragment>().firstOrNull()?.view
                }
                views(layer).filterIsInstance<TextView>().single { it.text.toString() == "Log in" }.performClick()
                val started = await("no SSO login") {
                    generateSequence { shadowOf(main).nextStartedActivityForResult }.firstOrNull { it.intent.component?.className == SSOActivity::class.java.name }
                }
                val login = Robolectric.buildActivity(SSOActivity::class.java, started.intent).setup()
                val authorize = browse(login, signIn.issuerUrl() + "/authorize")
                assertEquals("login", authorize.getQueryParameter("step"))
                awaitFinished(login)
                assertEquals(Activity.RESULT_OK, shadowOf(login.get()).resultCode)
                assertTrue(authStateManager.isLoggedIn())
                assertTrue(authStateManager.getTokens() is AuthTokens.Tokens)
                // The tokens became a shop session: the backend's create-session cookie is in the web views' cookies.
                assertTrue(CookieManager.getInstance().getCookie(root).orEmpty().contains("JSESSIONID="))

                // The login scheduled the token refresh (29 days ahead): rescheduled with a delay of one second, as
                // scheduleRefresh's delay allows, WorkManager runs it and the sign-in service's refresh grant renews
                // the access token.
                val context = ApplicationProvider.getApplicationContext<MobileApplication>()
                val refresh = WorkManager.getInstance(context).getWorkInfosByTag("tokenRefreshWorkerTag").get().single()
                assertEquals(WorkInfo.State.ENQUEUED, refresh.state)
                val accessToken = authStateManager.getAccessToken()!!
                TokenRefreshWorker.scheduleRefresh(context, delay = 1)
                await("the access token was not refreshed") {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                    authStateManager.getAccessToken()?.takeIf { it != accessToken }
                }

                val logout = startSso(StartDestination.Logout)
                browse(logout, signIn.issuerUrl() + "/logout")
                awaitFinished(logout)
                assertEquals(Activity.RESULT_OK, shadowOf(logout.get()).resultCode)
                assertFalse(authStateManager.isLoggedIn())
                assertEquals(AuthTokens.NoTokens, authStateManager.getTokens())

                // A registration goes to the sign-in service's register step and also ends logged in.
                val register = startSso(StartDestination.Register)
                assertEquals("register", browse(register, signIn.issuerUrl() + "/authorize").getQueryParameter("step"))
                awaitFinished(register)
                assertTrue(authStateManager.isLoggedIn())
            }
        }
    }

    private fun startSso(authType: StartDestination): ActivityController<SSOActivity> {
        val context = ApplicationProvider.getApplicationContext<MobileApplication>()
        return Robolectric.buildActivity(
            SSOActivity::class.java,
            Intent(context, SSOActivity::class.java).putExtra("AUTH_TYPE_EXTRA", authType),
        ).setup()
    }

    /**
     * Plays the browser for the AppAuth request the SSO activity started: opens the page at the
     * sign-in stand-in, follows its redirect to the app's callback through AppAuth's receiver and
     * hands AppAuth's result back to the SSO activity. Returns the page's address.
     */
    private fun browse(sso: ActivityController<SSOActivity>, endpoint: String): Uri {
        // Robolectric keeps one queue of started activities for the whole app: earlier flows' starts are skipped.
        val request = await("no sign-in page was opened") {
            generateSequence { shadowOf(sso.get()).nextStartedActivityForResult }
                .firstOrNull { it.intent.component?.className == AuthorizationManagementActivity::class.java.name }
        }
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, request.intent).setup()
        val page = shadowOf(management.get()).nextStartedActivity.data!!
        assertEquals(endpoint, page.toString().substringBefore('?'))

        val connection = URL(page.toString()).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        assertEquals(302, connection.responseCode)
        val callback = Uri.parse(connection.getHeaderField("Location"))

        val receiver = Robolectric.buildActivity(RedirectUriReceiverActivity::class.java, Intent(Intent.ACTION_VIEW, callback)).create()
        management.pause().newIntent(shadowOf(receiver.get()).nextStartedActivity).resume()
        val result = shadowOf(management.get())
        shadowOf(sso.get()).receiveResult(request.intent, result.resultCode, result.resultIntent)
        // The browser's and the receiver's starts stay in that queue: they are let go with this flow.
        while (shadowOf(sso.get()).nextStartedActivityForResult != null) continue
        return page
    }

    private fun awaitFinished(sso: ActivityController<SSOActivity>) =
        await("the SSO activity did not finish") { sso.get().isFinishing.takeIf { it } }

    private fun <T> await(failure: String, poll: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            poll()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError(failure)
    }

    private fun installBrowser() {
        val context = ApplicationProvider.getApplicationContext<MobileApplication>()
        val browser = "com.example.browser"
        val packageManager = shadowOf(context.packageManager)
        packageManager.installPackage(
            PackageInfo().apply {
                packageName = browser
                versionName = "1"
                applicationInfo = ApplicationInfo().apply { packageName = browser }
                @Suppress("DEPRECATION")
                signatures = arrayOf(Signature("0102"))
            },
        )
        val info = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = browser; name = "$browser.Browser"; applicationInfo = ApplicationInfo().apply { packageName = browser } }
            filter = IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_BROWSABLE)
                addDataScheme("http")
                addDataScheme("https")
            }
        }
        packageManager.addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_BROWSABLE).setData(Uri.fromParts("http", "", null)),
            info,
        )
    }
}
