/*
 * Puts country, product and map section into the app's Koin singletons, then adds
 * StoresListFragment alone to a plain AppCompatActivity rather than the main activity. The store
 * refresher is then run once by hand after the fragment is attached. The test polls until the list
 * has rows. It then lays the list out so that view holders exist, and reads each row's title,
 * address and stock label.
 */
package com.velvevex.mobile.store.availability.presentation.fragments.map.list

import android.os.Looper
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.config.ConfigManager
import app.abtest.Preference
import app.product.model2.ProductDetails
import app.store.MapSection
import app.store.usecase.StoreDetailRefresher
import app.testing.ignoreFirebaseSessionsFailures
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import product.ProductRepository
import stubs.backend.BackendServer

/**
 * The stock list of the stock map: for the product shown, the stores of the visible map section
 * with their stock from the stock API (token fetched first), as the map's refresh loads it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class StoresListFragmentTest {

    /**
     * Stops the global Koin context this test used, so the next test does not find it still
     * running.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun listsTheStoresOfTheMapSectionWithTheProductsStock() {
        ApplicationProvider.getApplicationContext<RobolectricMobileApplication>()
        BackendServer.start(8765).use {
            ignoreFirebaseSessionsFailures()
            // This depends on Koin already being started when the test begins; tearDown stops it
            // again.
            val koin = GlobalContext.get()
            runBlocking {
                koin.get<ConfigManager>().updateLocalConfig(Preference.CountryCode("de"))
                koin.get<SelectProductUseCase>().selectProduct(ProductDetails(lidlProductNumber = "300001"))
            }
            // The map shows northern Germany (Berlin and Hamburg), at a zoom that searches stores.
            koin.get<ProductRepository>().selectedStore.value =
                MapSection(5200000.0, 200000.0, 900000.0, 500000.0, GeoLocation(53.0, 11.5), 12f)

            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val fragment = StoresListFragment()
            // commitNow attaches the fragment synchronously, so its view exists before the refresh
            // and before requireView below.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            runBlocking { koin.get<StoreDetailRefresher>().refresh() }

            val list = fragment.requireView().findViewById<RecyclerView>(R.id.list)
            // There are up to 250 rounds of about 20 ms. Once rows appear, the remaining rounds do
            // nothing. If the list stays empty, rows below is empty and the assertion reports the
            // mismatch.
            repeat(250) {
                if ((list.adapter?.itemCount ?: 0) == 0) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(20)
                }
            }
            // Without measure and layout, RecyclerView binds no rows and
            // findViewHolderForAdapterPosition returns null. Rows that fall beyond the 1920 px
            // height cap would get no holder, and the !! below would throw.
            list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, list.measuredHeight)
            val rows = (0 until list.adapter!!.itemCount).map { position ->
                val row = list.findViewHolderForAdapterPosition(position)!!.itemView
                // The stock label is the second child of store_signet; the cast throws if that
                // child is not a TextView.
                val signet = row.findViewById<ViewGroup>(R.id.store_signet).getChildAt(1) as TextView
                // For example, a title of "Hauptstraße 12", an address of "10178 Berlin Mitte" and
                // a label of "Low stock" give "Hauptstraße 12, 10178 Berlin Mitte: Low stock".
                listOf(R.id.store_title, R.id.store_address).joinToString(", ") { row.findViewById<TextView>(it).text } + ": " + signet.text
            }
            // Berlin holds 2 of the product, Hamburg none.
            assertEquals(listOf("Hauptstraße 12, 10178 Berlin Mitte: Low stock", "Marktweg 3, 22767 Hamburg Altona: Sold out"), rows)
        }
    }
}
