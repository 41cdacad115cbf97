package com.velvevex.eci.ui.shoppinglist.view

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.abtest.Preference
import app.config.ConfigManager
import app.dao.ShoppingListDao
import app.model.ShoppingListEntity
import app.swipe.SwipeCallback
import app.testing.ignoreFirebaseSessionsFailures
import com.velvevex.mobile.app.RobolectricMobileApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import shoppinglist2.ShoppingListViewModel as ShoppingListRepository
import app.testing.texts

/** The shopping list screen shows an entry put on the list, and a swipe to the right checks it off. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class ShoppingListFragmentTest {

    @Test
    fun showsAnAddedEntryAndChecksItOff() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            val koin = GlobalContext.get()
            runBlocking { koin.get<ConfigManager>().updateLocalConfig(Preference.CountryCode("de")) }
            val repository = koin.get<ShoppingListRepository>()
            val dao = koin.get<ShoppingListDao>()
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
        }
    }

    private fun await(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(20)
        }
    }

    @After
    fun stopTheKoinItStarted() = stopKoin()
}
