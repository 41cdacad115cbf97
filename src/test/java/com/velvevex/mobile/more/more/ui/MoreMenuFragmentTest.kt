package com.velvevex.mobile.more.more.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.net.Uri
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.auth.AuthStateManager
import app.navigation.StartDestination
import app.testing.awaitStartSync
import app.testing.awaitValue
import app.testing.startMainActivity
import com.velvevex.mobile.auth.sso.ui.SSOActivity
import com.velvevex.mobile.auth.sso.worker.TokenRefreshWorker
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.GrantTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import org.robolectric.RuntimeEnvironment
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.abtest.FeatureSetting
import app.abtest.PreferenceSetting
import app.config.ConfigManager
import appsupport.HapticMode
import com.google.android.gms.analytics.GoogleAnalytics
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import app.testing.ignoreFirebaseSessionsFailures
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.dao.ProductReminderDao
import app.dao.ShoppingListDao
import app.dao.VoucherDao
import app.model.ProductReminderEntity
import app.model.ShoppingListEntity
import app.model.VoucherEntity
import app.testing.DeviceWebSettings
import com.velvevex.eci.old.ui.fragment.WebViewFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import stubs.backend.BackendServer
import app.testing.texts
import app.testing.touch

/**
 * The More tab shows the menu the country sync stored, and a click on a group opens its sub-menu;
 * the account menu's Logout logs the user out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class MoreMenuFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun showsTheSyncedMenuAndAGroupClickOpensItsSubMenu() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            val (host, navController) = openMore()
            awaitTexts(host) { it.containsAll(listOf("Filialen", "Postfach", "Rechtliches")) }
            rows(host).first { texts(it).contains("Rechtliches") }.performClick()

            awaitTexts(host) { it.containsAll(listOf("Impressum", "Datenschutz", "AGB")) }
            assertEquals(R.id.moreMenuFragment, navController.currentDestination!!.id)
            assertEquals(2, navController.currentBackStack.value.count { it.destination.id == R.id.moreMenuFragment })
        }
    }

    /** On a phone, the menu lies below its toolbar: a touch on an entry opens it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun aTouchOnAnEntryOpensIt() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            val (host, navController) = openMore()
            awaitValue { host.view?.findViewById<RecyclerView>(R.id.recycler_view)?.let { touch(it, "Postfach") } }
            awaitValue { navController.currentDestination?.takeIf { it.id == R.id.inboxFragment } }
        }
    }

    /** "Our apps" lists the backend's app links under its title; a click on one that is not installed opens its store link. */
    @Test
    fun theAppsItemListsTheLinkedAppsAndOpensOne() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            val (host, navController) = openMore()
            clickRow(host, "Unsere Apps")

            awaitValue { navController.currentDestination?.takeIf { it.id == R.id.moreEvreToFragment } }
            awaitTexts(host, R.id.recyclerView) { it.containsAll(listOf("Fotoservice", "Reisen")) }
            assertTrue(texts(host.childFragmentManager.primaryNavigationFragment!!.requireView()).contains("Our apps"))
            rows(host, R.id.recyclerView).first { texts(it).contains("Reisen") }.performClick()
            val opened = shadowOf(host.requireActivity().application).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals(true, opened.dataString!!.contains("com.example.shop.travel"))
        }
    }

    /** The theme item's dialog: the chosen mode, confirmed, is stored. */
    @Test
    fun theThemeItemStoresTheChosenMode() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            val (host, _) = openMore()
            clickRow(host, "Dark mode")

            // The mode applied is the one stored: each activity of the program (BaseActivity)
            // applies the stored mode as it starts.
            choose("Like the device")
            awaitValue { GlobalContext.get().get<ConfigManager>().getConfig(PreferenceSetting.UiMode()).takeIf { it == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM } }
        }
    }

    /** With the online shop, the haptic feedback item's dialog stores the chosen mode. */
    @Test
    fun theHapticFeedbackItemStoresTheChosenMode() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            val (host, _) = openMore()
            clickRow(host, "Haptic feedback")

            choose("Off")
            awaitValue { GlobalContext.get().get<ConfigManager>().getConfig(PreferenceSetting.HapticFeedbackMode()).takeIf { it == HapticMode.MODE_HAPTIC_NO.code } }
        }
    }

    /**
     * The menu's clicks reach Google Analytics only with the consent: dropped until it is given in
     * the privacy settings (Rechtliches, Datenschutz) and once app optimization is switched off
     * there.
     */
    @Test
    fun menuClicksReachAnalyticsOnlyWithTheConsent() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            val (host, navController) = openMore()
            val analytics = GoogleAnalytics.getInstance(host.requireContext())
            fun clicks() = analytics.dispatchedHits.filter { it["&ec"] == "more" }.map { it["&el"] }
            fun open(item: String) {
                clickRow(host, item)
            }
            open("Rechtliches")
            open("Datenschutz")
            assertEquals(emptyList<String>(), clicks())

            privacySettings(host).findViewById<View>(R.id.consent_accept_all).performClick()
            // The consent is stored off the main thread; the clicks made before it are not sent.
            val config = GlobalContext.get().get<ConfigManager>()
            awaitValue { config.getConfig(FeatureSetting.IsTrackingForGoogleAnalyticsEnabled()).takeIf { it && !config.getConfig(FeatureSetting.ShowPrivacyScreen()) } }

            open("Datenschutz")
            awaitValue { clicks().takeIf { it == listOf("datenschutz") } }
            switches(privacySettings(host)).first { it.text == "App optimization" }.performClick()
            // The withdrawn consent is stored off the main thread; the tracker then opts out.
            awaitValue { analytics.appOptOut.takeIf { it } }
            navController.popBackStack()
            navController.popBackStack()
            open("Unsere Apps")
            awaitValue { navController.currentDestination?.takeIf { it.id == R.id.moreEvreToFragment } }
            assertEquals(listOf("datenschutz"), clicks())
        }
    }

    private fun privacySettings(host: NavHostFragment): View =
        awaitValue { host.childFragmentManager.primaryNavigationFragment?.takeIf { it.isResumed && it.view?.let(::switches).orEmpty().isNotEmpty() }?.view }

    private fun switches(view: View): List<SwitchCompat> = when (view) {
        is SwitchCompat -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { switches(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Picks [choice] in the shown single-choice dialog and confirms it. */
    private fun choose(choice: String) {
        val dialog = awaitValue { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } }
        val list = dialog.listView
        shadowOf(list).performItemClick((0 until list.adapter.count).first { list.adapter.getItem(it).toString() == choice })
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * Logout from the account menu (the synced user account group): signed in, its Logout entry resets the shop session, starts the SSO logout and cancels the token refresh.
     */
    @Test
    fun theAccountMenusLogoutEndsTheSessionStartsTheSsoLogoutAndCancelsTheTokenRefresh() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            // Signed in as the SSO login leaves it, with the token refresh it scheduled.
            val configuration = AuthorizationServiceConfiguration(Uri.parse("https://sso.example/authorize"), Uri.parse("https://sso.example/token"))
            val tokenRequest = TokenRequest.Builder(configuration, "app").setGrantType(GrantTypeValues.REFRESH_TOKEN).setRefreshToken("refresh-1").build()
            val tokens = TokenResponse.Builder(tokenRequest).setAccessToken("access-1").setIdToken("id-1").build()
            GlobalContext.get().get<AuthStateManager>().saveAuthState(AuthState().apply { update(tokens, null) })
            val context = RuntimeEnvironment.getApplication()
            TokenRefreshWorker.scheduleRefresh(context)

            val (host, _) = openMore()
            clickRow(host, "Mein Konto")
            awaitTexts(host) { it.filter(String::isNotEmpty) == listOf("Erinnerungen", "Coupons", "Einkaufsliste", "Logout") }
            rows(host).first { texts(it).contains("Logout") }.performClick()

            val logout = awaitValue { shadowOf(host.requireActivity()).nextStartedActivity }
            assertEquals(SSOActivity::class.java.name, logout.component!!.className)
            @Suppress("DEPRECATION")
            assertEquals(StartDestination.Logout, logout.getSerializableExtra("AUTH_TYPE_EXTRA"))
            awaitValue {
                WorkManager.getInstance(context).getWorkInfosByTag("tokenRefreshWorkerTag").get()
                    .takeIf { refresh -> refresh.isNotEmpty() && refresh.all { it.state == WorkInfo.State.CANCELLED } }
            }
        }
    }

    /** The account group's entries show as badges the stored reminders, coupons and shopping list entries. */
    @Test
    fun theAccountGroupsEntriesShowTheirCountsAsBadges() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            val koin = GlobalContext.get()
            koin.get<ProductReminderDao>().insertReminder(ProductReminderEntity(
                productId = 3001, productName = "Standmixer", productImageUrl = "", availabilityDate = "", reminderTime = 0, countryCode = "de",
            ))
            (1L..2L).forEach { koin.get<VoucherDao>().insertVoucher(VoucherEntity(id = it, locale = "de", code = "CODE$it")) }
            (1L..3L).forEach { koin.get<ShoppingListDao>().insert(ShoppingListEntity(productId = -it, productName = "Item $it", countryCode = "de")) }

            val (host, _) = openMore()
            clickRow(host, "Mein Konto")
            awaitTexts(host) { it.contains("Erinnerungen") }
            assertEquals(
                listOf(listOf("Erinnerungen", "1"), listOf("Coupons", "2"), listOf("Einkaufsliste", "3")),
                rows(host).map { texts(it).filter(String::isNotEmpty) },
            )
        }
    }

    /** "App bewerten" opens the app's store page (in the browser, with no Play Store app installed). */
    @Test
    fun theRatingItemOpensTheAppsStorePage() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            val (host, _) = openMore()
            clickRow(host, "App bewerten")

            val opened = awaitValue { shadowOf(host.requireActivity()).nextStartedActivity }
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals("https://play.google.com/store/apps/details?id=de.cydavia.mobile", opened.dataString)
        }
    }

    /** A social link whose app is not installed opens in the app's web view. */
    @Test
    @Config(instrumentedPackages = ["androidx.webkit"], shadows = [DeviceWebSettings::class])
    fun aSocialLinkOpensInTheWebView() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            val (host, _) = openMore()
            clickRow(host, "Social Media")
            clickRow(host, "Facebook")

            val page = awaitValue { (host.childFragmentManager.primaryNavigationFragment as? WebViewFragment)?.takeIf { it.isResumed } }
            assertTrue(shadowOf(page.webView).lastLoadedUrl, shadowOf(page.webView).lastLoadedUrl.startsWith("https://www.facebook.com/example.shop"))
        }
    }

    /** The program's start (Germany) and, once its sync chain stored the backend's menu, the bottom bar's More tab. */
    private fun openMore(): Pair<NavHostFragment, NavController> {
        val main = startMainActivity()
        awaitStartSync()
        awaitValue { main.findViewById<View>(R.id.navMore) }.performClick()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_fragment) as NavHostFragment
        awaitValue { host.childFragmentManager.primaryNavigationFragment as? MoreMenuFragment }
        return host to host.navController
    }

    private fun list(host: NavHostFragment, listId: Int = R.id.recycler_view): RecyclerView =
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(listId)!!.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 1920)
        }

    private fun rows(host: NavHostFragment, listId: Int = R.id.recycler_view): List<View> = list(host, listId).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    /** Waits for the row that shows [title] and clicks it. */
    private fun clickRow(host: NavHostFragment, title: String) {
        awaitTexts(host) { it.contains(title) }
        rows(host).first { texts(it).contains(title) }.performClick()
    }

    private fun awaitTexts(host: NavHostFragment, listId: Int = R.id.recycler_view, condition: (List<String>) -> Boolean) {
        repeat(750) {
            shadowOf(Looper.getMainLooper()).idle()
            val shown = runCatching { rows(host, listId).flatMap(::texts) }.getOrDefault(emptyList())
            if (condition(shown)) return
            Thread.sleep(20)
        }
        val shown = runCatching { rows(host, listId).flatMap(::texts).toString() }.getOrElse { "no list ($it)" }
        throw AssertionError("the list shows $shown on " + host.childFragmentManager.primaryNavigationFragment?.javaClass?.simpleName)
    }
}
