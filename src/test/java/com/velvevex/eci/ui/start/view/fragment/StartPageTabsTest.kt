package com.velvevex.eci.ui.start.view.fragment

import android.content.Intent
import app.abtest.Preference
import androidx.recyclerview.widget.RecyclerView
import app.home.adapter.HomeAdapter
import com.velvevex.mobile.app.R
import app.config.ConfigManager
import app.testing.ignoreFirebaseSessionsFailures
import com.google.android.material.tabs.TabLayout
import com.velvevex.eci.service.viewstatemodel.start.StartCountdownModel
import com.velvevex.eci.service.viewstatemodel.start.StartDealOfTheDayModel
import com.velvevex.mobile.app.RobolectricMobileApplication
import com.velvevex.mobile.app.launcher.ui.activity.LauncherActivity
import com.velvevex.mobile.app.main.ui.activitiy.MainActivity
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import app.testing.awaitValue

/**
 * The program's start (launcher, startup sync, main activity): once the country sync has loaded
 * the country, the start page shows its offers tab (and Germany's online shop tab), whose list opens
 * with the backend's deal of the day and its countdown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class StartPageTabsTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theOffersTabComesOnceTheCountryIsSynced() {
        startPage { start ->
            // Germany has the online shop (its remote config): its tab comes after the offers.
            val tabs = awaitValue(SYNC_TRIES) {
                start.view?.let { tabLayout(it) }?.let { tabs -> (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() } }
                    ?.takeIf { it.size > 1 }
            }
            assertEquals(listOf("Offers", "Online shop"), tabs)
        }
    }

    @Test
    fun theOffersTabOpensWithTheDealOfTheDayAndItsCountdown() {
        startPage { start ->
            val offers = awaitValue(SYNC_TRIES) { start.childFragmentManager.fragments.filterIsInstance<OffersAndShopFragment>().firstOrNull() }
            // The items the tab's list shows.
            val adapter = awaitValue(SYNC_TRIES) { offers.view?.findViewById<RecyclerView>(R.id.recyclerViewId)?.adapter as? HomeAdapter }
            val items = awaitValue(SYNC_TRIES) {
                (HomeAdapter::class.java.getDeclaredField("items").apply { isAccessible = true }.get(adapter) as List<*>)
                    .takeIf { it.isNotEmpty() }
            }

            // The only discounted product in stock is the blender (39.99 instead of 49.99).
            val countdown = items.filterIsInstance<StartCountdownModel>().single().countdownModel
            val deal = items.filterIsInstance<StartDealOfTheDayModel>().single()
            assertEquals(items.indexOf(deal) - 1, items.indexOfFirst { it is StartCountdownModel })
            assertEquals("Angebot des Tages", countdown.headline)
            assertEquals(LocalDate.now(ZoneOffset.UTC).plusDays(1).atStartOfDay(ZoneOffset.UTC).toEpochSecond() * 1000, countdown.endInMillis)
            assertEquals(3001L, deal.productId)
            assertEquals("Standmixer 1000 W", deal.title)
            assertEquals(countdown.targetUrl, deal.landingPageButtonUrl)
        }
    }

    /** Starts the program at its launcher (onboarding done) and hands the main activity's start page on. */
    private fun startPage(check: (StartFragment) -> Unit) {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            val configManager = GlobalContext.get().get<ConfigManager>()
            runBlocking {
                configManager.updateLocalConfig(Preference.CountryCode("DE"))
                configManager.updateLocalConfig(Preference.LanguageCode("de"))
                configManager.updateLocalConfig(Preference.ShowOnboarding(false))
            }
            val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
            val intent: Intent = awaitValue(SYNC_TRIES) { shadowOf(launcher).nextStartedActivity }
            val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            check(awaitValue(SYNC_TRIES) {
                main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                    .filterIsInstance<StartFragment>().firstOrNull()
            })
        }
    }

    private fun tabLayout(view: android.view.View): TabLayout? = when (view) {
        is TabLayout -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { tabLayout(view.getChildAt(it)) }
        else -> null
    }

    private companion object {
        /** The country sync and the loads run on background threads: up to 15 s. */
        const val SYNC_TRIES = 600
    }
}
