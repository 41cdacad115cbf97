/*
 * Drives the product overview through the full main activity against the local backend server.
 * Each test waits for the navigator to have a destination, then opens ProductOverviewDeepLink for
 * campaign 200. The first test finds the ProductOverviewFragment among the nav host's child
 * fragments, lays its list out at a fixed size, reads the two product names and clicks the first
 * product's image. It then polls the ShoppingListDao from Koin until that product is stored. The
 * second test, on a phone-sized configuration, touches a product's name and waits for the product
 * page.
 */
package com.velvevex.eci.ui.product.overview.view.fragment

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.dao.ShoppingListDao
import app.databinding.ProductOverviewBinding4
import app.testing.awaitValue
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.startMainActivity
import app.testing.touch
import app.testing.texts
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import com.velvevex.mobile.common.deeplink.product.ProductOverviewDeepLink
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/**
 * A category opened through its products link lists the category's products from the backend
 * stand-in, and a tap on a product's image puts it on the shopping list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class ProductOverviewFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aCategoryLinkListsTheCategoryProducts() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            val main = startMainActivity()
            // Waits until the navigator has a current destination, so that its graph is in place
            // before the link is opened.
            awaitValue { main.getNavigator().currentDestination }
            main.getNavigator().navigate(ProductOverviewDeepLink(campaignId = "200").createDeepLink())
            // This check is not awaited, so the destination must already have changed when
            // navigate returns; only the fragment's content is waited for.
            assertEquals(R.id.productOverviewFragment, main.getNavigator().currentDestination!!.id)

            val fragment = awaitValue {
                // The overview sits in a host fragment's child manager, one level below the
                // activity's own fragments.
                main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                    .filterIsInstance<ProductOverviewFragment>().firstOrNull()
            }
            val products = fragment.requireView().findViewById<RecyclerView>(R.id.productsRecyclerView)
            // Waits until both products have reached the adapter before measuring; otherwise the
            // layout could produce no rows.
            awaitValue { products.adapter?.takeIf { it.itemCount == 2 } }
            // The list is measured and laid out by hand at 1080 × 1920 px, so child views exist
            // for the visible items before their texts are read.
            products.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            products.layout(0, 0, 1080, 1920)
            // Category 200 holds these two products in the stand-in's data.
            val shown = awaitValue { texts(products).filter { it.isNotEmpty() }.takeIf { it.isNotEmpty() } }
            assertEquals(listOf("Äpfel Elstar 1 kg", "Bananen 1 kg"), shown)

            // A tap on a product's image puts the product on the shopping list.
            val apples = (0 until products.childCount).map(products::getChildAt).first { "Äpfel Elstar 1 kg" in texts(it) }
            // The row's binding is looked up from its root view; the !! fails the test if the row
            // was not inflated with ProductOverviewBinding4.
            DataBindingUtil.getBinding<ProductOverviewBinding4>(apples)!!.productImage.performClick()
            val shoppingList = GlobalContext.get().get<ShoppingListDao>()
            // The DAO is read on Dispatchers.IO inside runBlocking, off the main thread. The check
            // repeats until the clicked product's name is among the stored entries, because the
            // insert may land after the click returns.
            awaitValue { runBlocking(Dispatchers.IO) { shoppingList.getAll().map { it.productName } }.takeIf { "Äpfel Elstar 1 kg" in it } }
        }
    }

    /** On a phone, a touch on a listed product's name opens its page (the first row lies below the toolbar). */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun aTouchOnAProductsNameOpensItsPage() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            val main = startMainActivity()
            awaitValue { main.getNavigator().currentDestination }
            main.getNavigator().navigate(ProductOverviewDeepLink(campaignId = "200").createDeepLink())
            // touch is retried inside awaitValue until the list shows the banana row. It acts on
            // the product's name, not on its image as the click in the first test does.
            awaitValue { main.findViewById<RecyclerView>(R.id.productsRecyclerView)?.let { touch(it, "Bananen 1 kg") } }
            awaitValue { main.getNavigator().currentDestination?.takeIf { it.id == R.id.product_destination } }
        }
    }
}
