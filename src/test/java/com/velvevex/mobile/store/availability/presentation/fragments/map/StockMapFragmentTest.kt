package com.velvevex.mobile.store.availability.presentation.fragments.map

import android.net.Uri
import android.view.ViewGroup
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.product.model2.ProductDetails
import app.store.MapSection
import app.testing.awaitValue
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.startMainActivity
import app.usecase.SelectProductUseCase
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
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
 * The stock map, opened in the main activity by the deep link of the product page's stock button
 * for the product the page selected: once the map shows a section (the map renderer reports it),
 * the map's store list shows the stores in it with their stock of the product.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class StockMapFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theStockMapDeepLinkListsTheStoresOfTheMapSectionWithTheProductsStock() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            val koin = GlobalContext.get()
            val main = startMainActivity()
            // The product page selects its product for the stock map and its stock button opens the map's deep link.
            runBlocking { koin.get<SelectProductUseCase>().selectProduct(ProductDetails(productId = "3001", lidlProductNumber = "300001")) }
            val host = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
            host.navController.navigate(Uri.parse("example-app://stockmap"))
            val stockMap = awaitValue { host.childFragmentManager.fragments.filterIsInstance<StockMapFragment>().firstOrNull()?.takeIf { it.isResumed } }
            // The map shows northern Germany (Berlin and Hamburg), at a zoom that searches stores.
            koin.get<ProductRepository>().selectedStore.value =
                MapSection(5200000.0, 200000.0, 900000.0, 500000.0, GeoLocation(53.0, 11.5), 12f)

            val list = awaitValue {
                val stores = stockMap.childFragmentManager.findFragmentById(R.id.navHostContainer)!!.childFragmentManager.fragments
                    .firstOrNull()?.view?.findViewById<RecyclerView>(R.id.list)
                stores?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
            }
            list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, list.measuredHeight)
            val rows = (0 until list.adapter!!.itemCount).map { position ->
                val row = list.findViewHolderForAdapterPosition(position)!!.itemView
                val signet = row.findViewById<ViewGroup>(R.id.store_signet).getChildAt(1) as TextView
                listOf(R.id.store_title, R.id.store_address).joinToString(", ") { row.findViewById<TextView>(it).text } + ": " + signet.text
            }
            // Berlin holds 2 of the product, Hamburg none.
            assertEquals(listOf("Hauptstraße 12, 10178 Berlin Mitte: Low stock", "Marktweg 3, 22767 Hamburg Altona: Sold out"), rows)
        }
    }
}
