/*
 * Starts the main activity against the local backend server and polls until the offers tab's list
 * shows a bound recommendations row, then checks its texts. Each try walks the whole chain again
 * (main activity, StartFragment, OffersAndShopFragment, recycler), because any link may still be
 * missing and then yields null.
 */
package com.velvevex.eci.ui.start.view.fragment

import androidx.recyclerview.widget.RecyclerView
import app.home.recommendation.RecommendationsSectionViewHolder
import app.testing.awaitValue
import app.testing.startMainActivity
import app.testing.texts
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/**
 * The start page's offers tab shows the backend's recommendations row: its best sellers (nothing
 * sold yet, so the product with the most stock, the milk, comes first).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class StartRecommendationsTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theOffersTabShowsTheBestSellersInItsRecommendationsRow() {
        BackendServer.start(8765).use {
            val main = startMainActivity()

            // Up to 600 tries; the block gives null until the row has texts.
            val row = awaitValue(600) {
                val list = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                    .filterIsInstance<StartFragment>().firstOrNull()
                    ?.childFragmentManager?.fragments?.filterIsInstance<OffersAndShopFragment>()?.firstOrNull()
                    ?.view?.findViewById<RecyclerView>(R.id.recyclerViewId)
                // The first adapter position with view type 6, or null when the list or its
                // adapter is not there yet.
                val position = list?.adapter?.let { adapter -> (0 until adapter.itemCount).firstOrNull { adapter.getItemViewType(it) == 6 } }
                // findViewHolderForAdapterPosition finds only laid-out holders, so the list
                // scrolls there first; a later try then finds the holder.
                position?.let { list.scrollToPosition(it) }
                (position?.let { list.findViewHolderForAdapterPosition(it) } as? RecommendationsSectionViewHolder)
                    ?.itemView?.let { texts(it) }?.takeIf { it.isNotEmpty() }
            }

            // The row's texts serve as the failure message.
            assertTrue(row.toString(), "Frische Vollmilch 1 l" in row)
        }
    }
}
