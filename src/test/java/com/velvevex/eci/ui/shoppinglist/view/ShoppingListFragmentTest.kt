package com.velvevex.eci.ui.shoppinglist.view

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.abtest.Preference
import app.config.ConfigManager
import app.dao.ShoppingListDao
import app.model.ShoppingListEntity
import app.swipe.SwipeCallback
import app.testing.awaitValue
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.startMainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velvevex.mobile.app.RobolectricMobileApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import stubs.backend.BackendServer
import shoppinglist2.ShoppingListViewModel as ShoppingListRepository
import app.testing.texts

/**
 * The shopping list screen shows an entry put on the list, and a swipe to the right checks it off;
 * its add button puts a typed entry on the list.
 */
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

    /** From the program's start: the Shoppinglist tab's add button opens the entry dialog, whose OK stays off while the entry is blank. */
    @Test
    fun theAddButtonListsATypedEntry() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            val main = startMainActivity()
            val bottomNav = awaitValue { find(main.window.decorView, BottomNavigationView::class.java)?.takeIf { it.menu.size() > 0 } }
            val tab = (0 until bottomNav.menu.size()).map(bottomNav.menu::getItem).first { it.title == "Einkaufsliste" }
            bottomNav.findViewById<View>(tab.itemId).performClick()
            val fragment = awaitValue {
                main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<ShoppingListFragment>().firstOrNull()?.view
            }
            fragment.findViewById<View>(com.velvevex.mobile.app.R.id.fab_button).performClick()

            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            val ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            val entry = find(dialog.window!!.decorView, EditText::class.java)!!
            entry.setText("  ")
            assertFalse(ok.isEnabled)
            entry.setText("Brot")
            ok.performClick()
            val list = fragment.findViewById<RecyclerView>(com.velvevex.mobile.app.R.id.product_list)
            await { texts(list).contains("Brot") }
            assertTrue(texts(list).toString(), texts(list).contains("Brot"))
        }
    }

    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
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
