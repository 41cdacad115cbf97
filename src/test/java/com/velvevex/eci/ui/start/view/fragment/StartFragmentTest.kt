package com.velvevex.eci.ui.start.view.fragment

import android.os.Looper
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.databinding.ContentLinkItemBinding
import app.taldavex.TaldaVexAdapter
import app.testing.awaitStartSync
import app.testing.awaitValue
import app.testing.composeRoot
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.nodes
import app.testing.startMainActivity
import app.testing.text
import app.testing.texts
import app.testing.useCurrentChoreographerForCompose
import com.velvevex.eci.service.viewstatemodel.start.ContentLinkItemModel
import com.velvevex.eci.ui.start.view.enums.OffersAndShopType
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import com.velvevex.mobile.app.main.ui.activitiy.MainActivity
import java.time.Duration
import navigation.args2.OffersAndShopFragmentArgs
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

    /**
     * Both tabs' lists, scrolled as a user scrolls them through every row: the offers tab, then the online shop tab
     * chosen as a user chooses it (a tab click). Each shows the backend's campaigns as its shop offer rows; the online
     * shop shows the backend's online shop with them (its deal of the day, its best sellers' row, its campaign group).
     */
    @Test
    fun bothTabsShowTheirShopOfferRows() {
        ignoreFirebaseSessionsFailures()
        useCurrentChoreographerForCompose()
        BackendServer.start(8765).use {
            val main = startMainActivity()
            val offers = shownRows(main, OffersAndShopType.Offers)
            val start = startFragment(main)!!.dataBinding
            awaitValue { (0 until start.tabLayout.tabCount).map { start.tabLayout.getTabAt(it)!! }.firstOrNull { it.text == "Online shop" } }.view.performClick()
            assertEquals("Online shop", start.tabLayout.getTabAt(start.legacyPager.currentItem)!!.text)
            val shop = shownRows(main, OffersAndShopType.OnlineShop)

            assertEquals(listOf(1080, 1920), listOf(main.window.decorView.width, main.window.decorView.height))
            val campaigns = listOf("Milchprodukte", "Obst & Gemüse", "Haushalt", "Technik")
            assertEquals(campaigns, offers.filter { it.first == 2 }.map { it.second.single() })
            assertEquals(campaigns, shop.filter { it.first == 2 }.map { it.second.single() })
            assertTrue(shop.toString(), listOf("Standmixer 1000 W", "Top", "Frische Vollmilch 1 l", "Angebote").all { text -> shop.any { text in it.second } })
        }
    }

    /** A content link's card (a grid row of the shop offers) takes its model's corner radius. */
    @Test
    fun aContentLinkCardHasTheModelsCornerRadius() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), androidx.appcompat.R.style.Theme_AppCompat_Light)
        val binding = ContentLinkItemBinding.inflate(LayoutInflater.from(context), null, false)
        binding.setModel(ContentLinkItemModel("Angebote", "Angebote", "Diese Woche", "", "1:1", 24, "https://example.org/angebote", 17))
        binding.executePendingBindings()
        assertEquals(24f, binding.cardView.radius, 0f)
    }

    private fun startFragment(main: MainActivity): StartFragment? =
        main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<StartFragment>().firstOrNull()

    /**
     * The view type and the texts (its views' and its Compose content's) of every row of the [type] tab's list (shop offer
     * rows are view type 2, HomeAdapter's campaign rows), scrolled to one by one once its shop offer rows are there.
     */
    private fun shownRows(main: MainActivity, type: OffersAndShopType): List<Pair<Int, List<String>>> {
        val list = awaitValue(600) {
            startFragment(main)?.childFragmentManager?.fragments?.filterIsInstance<OffersAndShopFragment>()
                ?.firstOrNull { OffersAndShopFragmentArgs.fromBundle(it.requireArguments()).type == type }
                ?.view?.findViewById<RecyclerView>(R.id.recyclerViewId)
                ?.takeIf { list -> (0 until (list.adapter?.itemCount ?: 0)).any { list.adapter!!.getItemViewType(it) == 2 } }
        }
        return (0 until list.adapter!!.itemCount).map { position ->
            list.scrollToPosition(position)
            val row = awaitLaidOut { list.findViewHolderForAdapterPosition(position)?.itemView }
            val composed = runCatching { nodes(row.composeRoot()).map { it.text() } }.getOrDefault(emptyList())
            list.adapter!!.getItemViewType(position) to (texts(row) + composed).filter { it.isNotBlank() }
        }
    }

    /** Runs the main looper with its frames (layout passes) until the value is there. */
    private fun <T> awaitLaidOut(value: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            value()?.let { return it }
        }
        throw AssertionError("nothing came")
    }
}
