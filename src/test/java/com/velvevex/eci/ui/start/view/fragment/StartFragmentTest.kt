package com.velvevex.eci.ui.start.view.fragment

import androidx.viewpager2.widget.ViewPager2
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.taldavex.TaldaVexAdapter
import app.testing.awaitStartSync
import app.testing.awaitValue
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.startMainActivity
import app.testing.texts
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/**
 * A later run (onboarding done): the launcher hands on to the main activity, whose nav host opens
 * the start page, and the start page's hero carousel shows the backend's teasers; the start's sync
 * chain (online check, remote config, country and its follow-ups) succeeds. It prints what the
 * screen shows.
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
            val main = startMainActivity()

            val teasers = awaitValue {
                val start = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                    .filterIsInstance<StartFragment>().firstOrNull()
                val pager = start?.view?.findViewById<ViewPager2>(R.id.home_hero_teaser_pager)
                (pager?.adapter as? TaldaVexAdapter)?.teasers?.map { it.title }?.takeIf { it.isNotEmpty() }
            }

            assertTrue(teasers.toString(), "Haushalt" in teasers)
            awaitStartSync()
            val chain = WorkManager.getInstance(main).getWorkInfosForUniqueWork("translationSyncTag").get()
                .associate { it.tags.first { tag -> "." in tag }.substringAfterLast('.') to it.state }
            println("The start's sync chain: $chain")
            assertEquals(chain.toString(), setOf(WorkInfo.State.SUCCEEDED), chain.values.toSet())
            println("The start screen shows: " + texts(main.window.decorView).filter { it.isNotBlank() } + ", hero teasers " + teasers)
        }
    }
}
