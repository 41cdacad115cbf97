package com.velvevex.eci.ui.start.view.fragment

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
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
import com.velvevex.mobile.app.main.ui.activitiy.MainActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import stubs.signin.SignInServer

/**
 * A later run (onboarding done), with the backend and sign-in stand-ins running: the launcher hands on to the main activity, whose nav host opens
 * the start page, and the start page's hero carousel shows the backend's teasers; the start's sync
 * chain (online check, remote config, country and its follow-ups) succeeds. It prints what the
 * screen shows. The window is a phone's (1080 x 1920), laid out as the device lays it out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class, qualifiers = "w360dp-h640dp-xxhdpi")
class StartFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theMainActivityOpensTheStartPageWithTheBackendsHeroTeasers() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use { SignInServer.start(SignInServer.PORT).use {
            val main = startMainActivity()

            val teasers = awaitValue {
                val pager = startFragment(main)?.view?.findViewById<ViewPager2>(R.id.home_hero_teaser_pager)
                (pager?.adapter as? TaldaVexAdapter)?.teasers?.map { it.title }?.takeIf { it.isNotEmpty() }
            }

            assertTrue(teasers.toString(), "Haushalt" in teasers)
            awaitStartSync()
            val chain = WorkManager.getInstance(main).getWorkInfosForUniqueWork("translationSyncTag").get()
                .associate { it.tags.first { tag -> "." in tag }.substringAfterLast('.') to it.state }
            println("The start's sync chain: $chain")
            assertEquals(chain.toString(), setOf(WorkInfo.State.SUCCEEDED), chain.values.toSet())
            println("The start screen shows: " + texts(main.window.decorView).filter { it.isNotBlank() } + ", hero teasers " + teasers)
        } }
    }

    /** The offers tab's list, scrolled as a user scrolls it, shows the backend's campaigns as its shop offer rows. */
    @Test
    fun theOffersTabShowsItsShopOfferRows() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            val main = startMainActivity()
            val list = awaitValue(600) {
                startFragment(main)?.childFragmentManager?.fragments?.filterIsInstance<OffersAndShopFragment>()?.firstOrNull()
                    ?.view?.findViewById<RecyclerView>(R.id.recyclerViewId)?.takeIf { list -> shopOfferRows(list).isNotEmpty() }
            }
            val titles = shopOfferRows(list).map { position ->
                list.scrollToPosition(position)
                awaitLaidOut { list.findViewHolderForAdapterPosition(position)?.itemView?.let(::texts)?.singleOrNull { it.isNotBlank() } }
            }
            assertEquals(listOf(1080, 1920), listOf(main.window.decorView.width, main.window.decorView.height))
            assertEquals(listOf("Milchprodukte", "Obst & Gemüse", "Haushalt", "Technik"), titles)
        }
    }

    private fun startFragment(main: MainActivity): StartFragment? =
        main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<StartFragment>().firstOrNull()

    /** The list's shop offer rows (view type 2, HomeAdapter's campaign rows). */
    private fun shopOfferRows(list: RecyclerView): List<Int> =
        (0 until (list.adapter?.itemCount ?: 0)).filter { list.adapter!!.getItemViewType(it) == 2 }

    /** Runs the main looper with its frames (layout passes) until the value is there. */
    private fun <T> awaitLaidOut(value: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            value()?.let { return it }
        }
        throw AssertionError("nothing came")
    }
}
