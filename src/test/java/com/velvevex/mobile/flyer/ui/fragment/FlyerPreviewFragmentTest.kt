/*
 * Starts the main activity, opens a flyer detail through its deep link and waits for the detail's
 * zoom pager to hold three pages. A click on the expanded container navigates to the preview
 * destination. The test then waits for that fragment's view and for its grid to hold three pages,
 * and clicks the third page. The flyer's pager then has to reach index 2, the same position as the
 * clicked row.
 */
package com.velvevex.mobile.flyer.ui.fragment

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.testing.awaitValue
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.startMainActivity
import app.ui.binding3.FlyerDetailBinding
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import com.velvevex.mobile.common.deeplink.flyer.FlyerDetailDeepLink
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/**
 * Tapping the page area of an opened flyer opens the page preview grid; picking a page there turns
 * the flyer behind it to that page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class FlyerPreviewFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun pickingAPageInThePreviewTurnsTheFlyerToIt() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            val main = startMainActivity()
            // Navigating before the main graph has a current destination would fail, so the test
            // waits for one first.
            awaitValue { main.getNavigator().currentDestination }
            main.getNavigator().navigate(FlyerDetailDeepLink("week-offers", "Angebote der Woche", "Prospekte").createDeepLink())
            // The detail fragment sits in the child fragment manager of one of the activity's
            // fragments, so the search looks one level down.
            val detail = awaitValue {
                main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                    .filterIsInstance<FlyerDetailFragment>().firstOrNull()
            }
            val detailBinding = DataBindingUtil.getBinding<FlyerDetailBinding>(detail.requireView())!!
            awaitValue { detailBinding.zoomPager.adapter?.takeIf { it.count == 3 } }

            // The destination is checked right after the click, but the preview's view is created
            // later. The lookup below therefore waits until the view is non-null.
            detailBinding.expandedContainer.performClick()
            assertEquals(R.id.flyerPreviewFragment, main.getNavigator().currentDestination!!.id)
            val preview = awaitValue {
                main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                    .filterIsInstance<FlyerPreviewFragment>().firstOrNull()?.takeIf { it.view != null }
            }
            val pages = preview.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            awaitValue { pages.adapter?.takeIf { it.itemCount == 3 } }
            awaitValue {
                // Laid out on each try, so rows that a late list update rebinds are placed again.
                pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                pages.layout(0, 0, 1080, 1920)
                // This is null until row 2 has a view holder, which makes awaitValue try again.
                pages.findViewHolderForAdapterPosition(2)
            }.itemView.performClick()
            // Index 2 is the third page. The pager turning to it shows that the preview passed the
            // clicked position back to the flyer.
            awaitValue { detailBinding.zoomPager.currentItem.takeIf { it == 2 } }
        }
    }
}
