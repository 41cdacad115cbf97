/*
 * Launches the main activity with a VIEW intent whose URI asks for the online shop with
 * type=Offers. It waits for an OffersAndShopFragment in the nav host and checks three things: the
 * current destination, that the page's arguments carry OffersAndShopType.Offers, and that its list
 * receives items from the backend.
 */
package com.velvevex.eci.ui.start.view.fragment

import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import app.testing.awaitValue
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.startMainActivity
import com.velvevex.eci.ui.start.view.enums.OffersAndShopType
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import navigation.args2.OffersAndShopFragmentArgs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/**
 * The online shop's link (its app function, with the tab it asks for): the resolver hands it on as
 * the offersAndShop link, whose page opens on that tab with the backend's items.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class OffersAndShopFragmentTest {

    /**
     * Clears the global Koin context after each test.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun theOnlineShopLinkOpensThePageOfTheAskedTab() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            val main = startMainActivity(Intent(Intent.ACTION_VIEW, Uri.parse("example-app://?appFunction=onlineshop&type=Offers")))
            val page = awaitValue {
                // The nav host's child fragment manager holds the page it currently shows.
                // firstOrNull makes awaitValue retry until the page exists.
                main.supportFragmentManager.findFragmentById(R.id.nav_fragment)!!.childFragmentManager.fragments.filterIsInstance<OffersAndShopFragment>().firstOrNull()
            }
            assertEquals(R.id.offersAndShopFragment, main.getNavigator().currentDestination!!.id)
            // fromBundle reads the page's navigation arguments, whose type must match the URI's
            // type parameter.
            assertEquals(OffersAndShopType.Offers, OffersAndShopFragmentArgs.fromBundle(page.requireArguments()).type)
            // Only passes once the adapter holds at least one row.
            awaitValue { page.view?.findViewById<RecyclerView>(R.id.recyclerViewId)?.adapter?.itemCount?.takeIf { it > 0 } }
        }
    }
}
