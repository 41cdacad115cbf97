package com.velvevex.eci.ui.shoppinglist.view

import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.abtest.Preference
import app.adjust.AdjustTracker
import app.analytics4.AnalyticsManager
import app.animation.NetworkStateMonitor
import app.backinstock.BackInStockSynchronizer
import app.firebase.AnalyticsTracker
import app.model.ShoppingListEntity
import app.salesforce.SalesforceRepository
import app.stepper.ValueLookup
import app.swipe.SwipeCallback
import app.testing.unused
import app.translation.TranslationFixture
import appsupport.JsonParser
import appsupport.KeyboardManager
import cart.StubCartRepository
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import productapi.ProductApi
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import shoppinglist.viewmodel.ShoppingListViewModel
import stubs.backend.BackendServer
import ui.voucher.EventViewModel
import shoppinglist2.ShoppingListViewModel as ShoppingListRepository

/** The shopping list screen shows an entry put on the list, and a swipe to the right checks it off. */
@RunWith(RobolectricTestRunner::class)
class ShoppingListFragmentTest {

    @Test
    fun showsAnAddedEntryAndChecksItOff() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Firebase's session client fails on its own thread under Robolectric (no service to bind); that must not end the run.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        BackendServer.start(0).use { backend -> TranslationFixture(context, backend).use { fixture ->
            val configManager = fixture.configManager
            runBlocking { configManager.updateLocalConfig(Preference.CountryCode("de")) }
            val productApi = Retrofit.Builder().baseUrl(backend.mobileServerBaseUrl() + "/Mobile-Server/service/90/")
                .addConverterFactory(JacksonConverterFactory.create(JsonParser.create())).build().create(ProductApi::class.java)
            val dao = fixture.database.getShoppingListDao()
            val repository = ShoppingListRepository(dao, productApi, NetworkStateMonitor(context), fixture.formatter, configManager,
                object : ValueLookup { override fun lookup(erp: String): Int? = null })
            val tracker = AnalyticsTracker(context, configManager, FirebaseAnalytics.getInstance(context), unused(FirebaseCrashlytics::class.java), null)
            startKoin { modules(module {
                single { configManager }
                single { fixture.formatter }
                single { KeyboardManager() }
                viewModel { EventViewModel() }
                // The program registers this in app.eci.EciSections (ProductViewModelFactory), which does not compile yet.
                viewModel {
                    ShoppingListViewModel(
                        fixture.formatter, repository, unused(BackInStockSynchronizer::class.java), StubCartRepository(), configManager,
                        AnalyticsManager(GoogleAnalytics.getInstance(context), false, configManager), tracker,
                        SalesforceRepository(configManager), AdjustTracker(context, configManager), NetworkStateMonitor(context),
                    )
                }
            }) }
            // An entry as the product pages and the add-entry dialog store it.
            runBlocking(Dispatchers.IO) { repository.updateEntity(ShoppingListEntity(productId = -1, productName = "Bread", countryCode = "de")) }

            val controller = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(com.velvevex.mobile.app.R.style.AppTheme) }.setup()
            val fragment = ShoppingListFragment()
            controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            val list = fragment.requireView().findViewById<RecyclerView>(com.velvevex.mobile.app.R.id.product_list)
            await { list.adapter?.itemCount == 1 }
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            val row = list.findViewHolderForAdapterPosition(0)!!
            await { texts(row.itemView).contains("Bread") }
            assertTrue(texts(row.itemView).contains("Bread"))

            val swipe = ShoppingListFragment::class.java.getDeclaredField("swipeCallback").apply { isAccessible = true }.get(fragment) as SwipeCallback
            swipe.onSwiped(row, ItemTouchHelper.RIGHT)
            val checked = { runBlocking(Dispatchers.IO) { dao.getAll().map { it.isChecked } } }
            await { checked() == listOf(true) }
            assertEquals(listOf(true), checked())
        } }
    }

    private fun await(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(20)
        }
    }

    private fun texts(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @After
    fun stopTheKoinItStarted() = stopKoin()
}
