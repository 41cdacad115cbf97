package com.velvevex.eci.ui.start.view.fragment

import android.content.Intent
import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import app.abtest.Preference
import app.config.ConfigManager
import app.taldavex.TaldaVexAdapter
import app.testing.ignoreFirebaseSessionsFailures
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import com.velvevex.mobile.app.launcher.ui.activity.LauncherActivity
import com.velvevex.mobile.app.main.ui.activitiy.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/**
 * A later run (onboarding done): the launcher hands on to the main activity, whose nav host opens
 * the start page, and the start page's hero carousel shows the backend's teasers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class StartFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theMainActivityOpensTheStartPageWithTheBackendsHeroTeasers() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            val configManager = GlobalContext.get().get<ConfigManager>()
            runBlocking {
                configManager.updateLocalConfig(Preference.CountryCode("DE"))
                configManager.updateLocalConfig(Preference.LanguageCode("de"))
                configManager.updateLocalConfig(Preference.ShowOnboarding(false))
            }
            val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
            val main = Robolectric.buildActivity(MainActivity::class.java, await { shadowOf(launcher).nextStartedActivity }).setup().get()

            val teasers = await {
                val start = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                    .filterIsInstance<StartFragment>().firstOrNull()
                val pager = start?.view?.findViewById<ViewPager2>(R.id.home_hero_teaser_pager)
                (pager?.adapter as? TaldaVexAdapter)?.teasers?.map { it.title }?.takeIf { it.isNotEmpty() }
            }

            assertTrue(teasers.toString(), "Haushalt" in teasers)
        }
    }

    /** Runs the main looper until the value is there (the loads run on background threads). */
    private fun <T> await(value: () -> T?): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("nothing came")
    }
}
