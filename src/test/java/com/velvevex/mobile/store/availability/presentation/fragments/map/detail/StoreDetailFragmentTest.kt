package com.velvevex.mobile.store.availability.presentation.fragments.map.detail

import android.net.Uri
import android.view.View.MeasureSpec
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.product.model2.ProductDetails
import app.store.MapSection
import app.testing.awaitValue
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.startMainActivity
import app.testing.texts
import app.usecase.SelectProductUseCase
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import com.velvevex.mobile.store.availability.presentation.fragments.map.StockMapFragment
import com.velvevex.mobile.store.data.remote.map.model.GeoLocation
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import product.ProductRepository
import stubs.backend.BackendServer

/**
 * The stock map of a product, opened by the product page's deep link: choosing a store of the
 * map's list opens its detail in the map's child graph, with its address, opening hours and the
 * product's stock there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class StoreDetailFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun choosingAStoreOfTheStockMapShowsItsDetail() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            val koin = GlobalContext.get()
            val main = startMainActivity()
            runBlocking { koin.get<SelectProductUseCase>().selectProduct(ProductDetails(productId = "3001", lidlProductNumber = "300001")) }
            val host = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
            host.navController.navigate(Uri.parse("example-app://stockmap"))
            val stockMap = awaitValue { host.childFragmentManager.fragments.filterIsInstance<StockMapFragment>().firstOrNull()?.takeIf { it.isResumed } }
            koin.get<ProductRepository>().selectedStore.value =
                MapSection(5200000.0, 200000.0, 900000.0, 500000.0, GeoLocation(53.0, 11.5), 12f)
            val mapHost = stockMap.childFragmentManager.findFragmentById(R.id.navHostContainer) as NavHostFragment
            val list = awaitValue {
                mapHost.childFragmentManager.fragments.firstOrNull()?.view?.findViewById<RecyclerView>(R.id.list)
                    ?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
            }
            list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, list.measuredHeight)

            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

            // The product's stock in the store (Berlin holds 2), its address and its opening hours; the
            // stock comes with its own request, so it may show after the address.
            val expected = listOf("Low stock", "Hauptstraße 12", "", "10178 Berlin Mitte", "Opening hours", "Mo-Sa 07:00-21:00")
            val detail = awaitValue {
                mapHost.childFragmentManager.fragments.filterIsInstance<StoreDetailFragment>().firstOrNull()?.view
                    ?.takeIf { texts(it).take(6) == expected }
            }
            assertEquals(expected, texts(detail).take(6))
        }
    }
}
