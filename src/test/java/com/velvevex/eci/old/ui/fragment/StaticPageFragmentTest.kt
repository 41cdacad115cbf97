/*
 * Two Robolectric tests open the static page screen through the program's own navigation and check
 * what its web view was given. The first test builds its state by hand: it sets the country and
 * language, loads translations, and feeds the menu, static pages and content checksum from a
 * country document fetched from BackendServer. It then hosts main_nav_graph in a bare
 * AppCompatActivity and clicks through the More menu, polling because navigation and loading
 * finish asynchronously. The second test starts the main activity and follows the licences deep
 * link instead.
 */
package com.velvevex.eci.old.ui.fragment

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.abtest.Preference
import app.config.ConfigManager
import app.navigation2.NavigationRepository
import app.staticpages2.StaticPageManager
import app.testing.DeviceWebSettings
import app.translation.TranslationFormatter
import appsupport.JsonParser
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import com.velvevex.mobile.model.remote.Country
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import app.testing.ignoreFirebaseSessionsFailures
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
import staticpage.StaticPageRepository
import stubs.backend.BackendServer
import app.testing.texts
import app.testing.awaitValue
import app.testing.startMainActivity
import com.velvevex.mobile.common.deeplink.more.LicencesDeepLink

/**
 * The More menu's "Impressum" (legal group) opens the static page, whose web view loads the synced
 * imprint page under the shop's style sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = RobolectricMobileApplication::class,
    instrumentedPackages = ["androidx.webkit"],
    shadows = [DeviceWebSettings::class],
)
class StaticPageFragmentTest {

    /**
     * GlobalContext.get() is read without any startKoin here, so Koin is already running when each
     * test begins; stopping it afterwards lets the next test's application start it again.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun theImprintItemOfTheMoreMenuOpensTheSyncedImprintPage() {
        ignoreFirebaseSessionsFailures()
        // The fixed port must match the one the program is pointed at; the base URL is used both
        // for the country request and for the base URL checked at the end.
        BackendServer.start(8765).use { backend ->
            val koin = GlobalContext.get()
            runBlocking {
                // Country and language are set before loadTranslations runs, so the translations
                // load for de/de.
                koin.get<ConfigManager>().updateLocalConfig(Preference.CountryCode("DE"))
                koin.get<ConfigManager>().updateLocalConfig(Preference.LanguageCode("de"))
                koin.get<TranslationFormatter>().loadTranslations()
                // Fetches the country document directly with the API token header and parses it
                // into Country; body!! fails the test if the response has no body.
                val country = JsonParser.fromJson(
                    OkHttpClient().newCall(
                        Request.Builder().url(backend.mobileServerBaseUrl() + "/countryService/country/de/de?platform=AND")
                            .header("X-API-TOKEN", "test").build(),
                    ).execute().body!!.string(),
                    Country::class.java,
                )
                // The menu rows and the imprint page's content both come from these three updates,
                // so they must finish before the menu is opened.
                koin.get<NavigationRepository>().updateMenuConfiguration(country.menuConfiguration)
                koin.get<StaticPageRepository>().updateStaticPages(country.staticPages)
                koin.get<StaticPageManager>().refreshPages(country.staticPagesContentChecksum)
            }

            // The theme is set on the activity before setup() creates it, so the views inflated
            // afterwards can resolve the app's theme attributes.
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
            val host = NavHostFragment()
            // commitNow attaches the host at once; host.navController on the next line needs the
            // fragment to be created already.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
            val navController = host.navController
            // The start destination is changed inside apply, before the graph is assigned, so
            // navigation opens directly on the More menu.
            navController.graph = navController.navInflater.inflate(R.navigation.main_nav_graph).apply { setStartDestination(R.id.navMore) }

            // "Rechtliches" opens the legal group, and "Impressum" is one of the rows inside it.
            awaitRow(host, "Rechtliches").performClick()
            awaitRow(host, "Impressum").performClick()

            var page: StaticPageFragment? = null
            // The loop runs up to 250 rounds with a 20 ms sleep each, idling the main looper every
            // round. If the fragment never gets a view, page stays null and the test fails at
            // page!! below.
            for (attempt in 0 until 250) {
                shadowOf(Looper.getMainLooper()).idle()
                page = host.childFragmentManager.primaryNavigationFragment as? StaticPageFragment
                if (page?.view != null) break
                Thread.sleep(20)
            }
            assertEquals(R.id.staticPageFragment, navController.currentDestination!!.id)
            // The fragment hands the page to the web view through loadDataWithBaseURL, not
            // loadUrl, so the HTML is read from there.
            val loaded = shadowOf(page!!.webView).lastLoadDataWithBaseURL
            assertTrue(loaded.data, loaded.data.contains("<p>Shop GmbH, Example Street 1, Example City</p>"))
            assertTrue(loaded.data, loaded.data.startsWith("<style>body{font-family:sans-serif;margin:8px}</style>"))
            // For a base URL of the server URL plus "/Mobile-Server/", trimEnd leaves
            // "…/Mobile-Server" and substringBefore leaves the server URL alone.
            assertEquals(backend.mobileServerBaseUrl(), loaded.baseUrl.trimEnd('/').substringBefore("/Mobile-Server"))
        }
    }

    /** The licences link shows the licences page from the app's assets, with the app's version. */
    @Test
    fun theLicencesLinkShowsTheLicencesPageFromTheAssets() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            val main = startMainActivity()
            val navigator = main.getNavigator()
            // Waits until the navigator has a destination, meaning its graph is set, before
            // navigating.
            awaitValue { navigator.currentDestination }
            navigator.navigate(LicencesDeepLink().createDeepLink())

            val page = awaitValue {
                (main.supportFragmentManager.findFragmentById(R.id.nav_fragment)!!.childFragmentManager.primaryNavigationFragment as? StaticPageFragment)?.takeIf { it.isResumed }
            }
            val loaded = shadowOf(page.webView).lastLoadDataWithBaseURL.data
            // The version text comes from the app's build and must match it exactly.
            assertTrue(loaded, loaded.contains("<h1>Open source licences</h1>") && loaded.contains("App version 4.46.0(#242)"))
        }
    }

    /**
     * Tries up to 300 rounds. runCatching counts a round as a miss while the primary fragment or
     * its view is not there yet, because !! and requireView throw in that state. If no row ever
     * matches, it throws with the missing text in the message.
     */
    private fun awaitRow(host: NavHostFragment, text: String): View {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            val row = runCatching { rows(host).firstOrNull { texts(it).contains(text) } }.getOrNull()
            if (row != null) return row
            Thread.sleep(20)
        }
        throw AssertionError("the menu shows no " + text)
    }

    private fun rows(host: NavHostFragment): List<View> =
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!.run {
            // Measures and lays out the list at 1080×1920 so that it attaches its rows as
            // children. Only the rows attached within that size are searched.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 1920)
            (0 until childCount).map { getChildAt(it) }
        }
}
