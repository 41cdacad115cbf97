package com.velvevex.mobile.flyer.ui.fragment

import android.graphics.Rect
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.flyer2.ProductOverviewFragment
import app.preview.FlyerContent
import app.testing.views
import app.testing.awaitValue
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.startMainActivity
import app.testing.texts
import app.ui.binding3.FlyerDetailBinding
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import com.velvevex.mobile.common.deeplink.flyer.FlyerDetailDeepLink
import com.velvevex.mobile.flyer.ui.fragment.viewpager.FlyerZoomViewPager
import flyer.overview.FlyerProductOverviewViewModel
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shoppinglist2.ShoppingListViewModel
import stubs.backend.BackendServer

/**
 * A flyer opened from the overview (its flyerdetail link) shows the flyer's pages from the backend
 * stand-in, its page number beside the page count, and its product sheet lists the products on those pages.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class, qualifiers = "w360dp-h640dp-xxhdpi")
class FlyerDetailFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun anOpenedFlyerShowsItsPagesAndTheirProducts() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            val fragment = openTheWeeksFlyer()
            val binding = DataBindingUtil.getBinding<FlyerDetailBinding>(fragment.requireView())!!
            val (page, count) = listOf(binding.titleText, binding.priceText).map { Rect().also(it::getGlobalVisibleRect) }
            assertFalse("$page $count", Rect.intersects(page, count))

            val sheet = fragment.childFragmentManager.fragments.filterIsInstance<ProductOverviewFragment>().single()
            val products = sheet.requireView().findViewById<RecyclerView>(R.id.overviewRecyclerView)
            // The week's pages hold seven products, the first of them on page 1.
            awaitValue { products.adapter?.takeIf { it.itemCount == 7 } }
            products.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            products.layout(0, 0, 1080, 1920)
            val shown = awaitValue { texts(products).takeIf { it.isNotEmpty() } }
            assertTrue(shown.toString(), "Frische Vollmilch 1 l" in shown)

            // A long press puts the first product on the shopping list, and a second one takes it off again.
            val sheetModel = sheet.getViewModel<FlyerProductOverviewViewModel>()
            val product = (sheetModel.getProductAt(0) as FlyerContent.FlyerProductModel).productOverviewModel
            val shoppingList = GlobalContext.get().get<ShoppingListViewModel>()
            runBlocking { sheetModel.toggleShoppingList(product).join() }
            assertTrue(runBlocking(Dispatchers.IO) { shoppingList.containsProductId(product.productId) } && product.isOnShoppingList.get())
            runBlocking { sheetModel.toggleShoppingList(product).join() }
            assertFalse(runBlocking(Dispatchers.IO) { shoppingList.containsProductId(product.productId) } || product.isOnShoppingList.get())
        }
    }

    /** On a tablet in landscape the flyer binds its landscape layout and shows its pages with the page number beside the count. */
    @Test
    @Config(qualifiers = "sw600dp-w960dp-h600dp-land")
    fun onATabletInLandscapeAnOpenedFlyerShowsItsPages() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use { openTheWeeksFlyer() }
    }

    /** Opens the week's flyer by its link and waits for its three pages; page 1 of 3 is shown. */
    private fun openTheWeeksFlyer(): FlyerDetailFragment {
        val main = startMainActivity()
        awaitValue { main.getNavigator().currentDestination }
        main.getNavigator().navigate(FlyerDetailDeepLink("week-offers", "Angebote der Woche", "Prospekte").createDeepLink())
        assertEquals(R.id.flyerDetailFragment, main.getNavigator().currentDestination!!.id)

        val fragment = awaitValue {
            main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<FlyerDetailFragment>().firstOrNull()
        }
        val pager = views(fragment.requireView()).filterIsInstance<FlyerZoomViewPager>().single()
        awaitValue { pager.adapter?.takeIf { it.count == 3 } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val binding = DataBindingUtil.getBinding<FlyerDetailBinding>(fragment.requireView())!!
        assertEquals(listOf(" 1", "3"), listOf(binding.titleText.text.toString(), binding.priceText.text.toString()))
        return fragment
    }
}
