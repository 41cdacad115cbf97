/*
 * Two tests of the login dialog. The first builds a bare AppCompatActivity with a nav host whose
 * main graph starts at navMore. It navigates to the dialog, clicks its "Log in" text, checks the
 * recorded SSO intent, feeds back RESULT_OK, and then expects the more menu and the success
 * snackbar event. The second runs the full main activity on a first start against the backend,
 * cancels the SSO result, and checks that the dialog does not come back. The textView helper finds
 * the button by its exact text in both.
 */
package com.velvevex.eci.ui.start.view.fragment

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import app.navigation.StartDestination
import app.testing.awaitValue
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.startMainActivity
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import com.velvevex.mobile.auth.sso.ui.SSOActivity
import com.velvevex.mobile.common.deeplink.login.LoginDialogDeepLink
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import ui.voucher.EventViewModel

/**
 * The start page's login layer (loginDialog deep link): its login button starts the SSO activity
 * for a login, and a successful sign-in posts the success message and closes the layer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class LoginDialogFragmentTest {

    /**
     * Clears the global Koin context after each test.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun loginButtonStartsTheSsoLoginAndASuccessClosesTheLayer() {
        ignoreFirebaseSessionsFailures()
        run {
            // setTheme is called on the built but not yet created activity, so the views inflated
            // during setup() and later use AppTheme.
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
            val host = NavHostFragment()
            // commitNow attaches the host synchronously, so its navController exists on the next
            // line. As primary navigation fragment it also receives back presses.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
            val navController = host.navController
            // The start destination is replaced by navMore, so the dialog opens above it. After
            // the login result the current destination is expected to be moreMenuFragment.
            navController.graph = navController.navInflater.inflate(R.navigation.main_nav_graph).apply { setStartDestination(R.id.navMore) }
            navController.navigate(LoginDialogDeepLink().createDeepLink())
            // Runs the queued main-looper tasks, so the deep link navigation and its fragment
            // transaction finish before the destination is checked.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(R.id.loginDialogFragment, navController.currentDestination!!.id)

            // single() fails if there is no dialog fragment or more than one.
            val dialog = host.childFragmentManager.fragments.filterIsInstance<LoginDialogFragment>().single()
            textView(dialog.requireView(), "Log in")!!.performClick()
            // Robolectric records intents started for a result. The first one must target
            // SSOActivity and carry StartDestination.Login under AUTH_TYPE_EXTRA.
            val sso = shadowOf(activity).nextStartedActivityForResult
            assertEquals(SSOActivity::class.java.name, sso.intent.component!!.className)
            assertEquals(StartDestination.Login, sso.intent.getSerializableExtra("AUTH_TYPE_EXTRA"))

            // Delivers RESULT_OK with an empty Intent back to the activity, as if the SSO screen
            // had finished, and then lets the looper process it.
            shadowOf(activity).receiveResult(sso.intent, Activity.RESULT_OK, Intent())
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(R.id.moreMenuFragment, navController.currentDestination!!.id)
            // value!! fails the test if no snackbar event was posted by then.
            val snackbar = activity.getViewModel<EventViewModel>().getSnackbarEvent().value!!.peekContent()
            assertEquals("You are logged in.", snackbar.message)
        }
    }

    /** On the app's first start nobody is logged in: the start page opens the login layer (once), whose login button starts the SSO login. */
    @Test
    fun theFirstStartsStartPageOpensTheLoginLayer() {
        BackendServer.start(8765).use {
            // firstRun = true starts the app as on its first start, when nobody is logged in.
            val main = startMainActivity(firstRun = true)
            awaitValue { main.getNavigator().currentDestination?.takeIf { it.id == R.id.loginDialogFragment } }
            val dialog = main.supportFragmentManager.findFragmentById(R.id.nav_fragment)!!.childFragmentManager.fragments.filterIsInstance<LoginDialogFragment>().single()
            textView(dialog.requireView(), "Log in")!!.performClick()
            // generateSequence ends at the first null, so first() skips other started activities
            // and throws if no SSO intent was started.
            val sso = generateSequence { shadowOf(main).nextStartedActivityForResult }.first { it.intent.component?.className == SSOActivity::class.java.name }
            assertEquals(StartDestination.Login, sso.intent.getSerializableExtra("AUTH_TYPE_EXTRA"))

            // Back without a login, the layer closes; it was shown in this run: back on the start page from another tab, it stays closed.
            shadowOf(main).receiveResult(sso.intent, Activity.RESULT_CANCELED, Intent())
            awaitValue { main.getNavigator().currentDestination?.takeIf { it.id == R.id.startFragment } }
            main.getNavigator().navigate(R.id.navMore)
            main.onBackPressedDispatcher.onBackPressed()
            awaitValue { main.getNavigator().currentDestination?.takeIf { it.id == R.id.startFragment } }
            // After the start page is back, the looper is idled once more and the destination is
            // checked again, so a login dialog reopened by a pending task would fail the check.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(R.id.startFragment, main.getNavigator().currentDestination!!.id)
        }
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose text equals the
     * given string exactly, or null if none does.
     */
    private fun textView(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }
}
