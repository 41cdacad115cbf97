package com.velvevex.eci.ui.shoppinglist.view

import android.content.DialogInterface
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.dao.ShoppingListDao
import app.model.ShoppingListEntity
import app.testing.awaitStartSync
import app.testing.awaitValue
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.startMainActivity
import app.testing.texts
import app.testing.views
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velvevex.mobile.app.RobolectricMobileApplication
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import stubs.backend.BackendServer
import shoppinglist2.ShoppingListViewModel as ShoppingListRepository

/**
 * From the program's start on a phone's screen, the Einkaufsliste tab shows the list's entries, its add button puts a
 * typed entry among them, and a swipe to the right checks one off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class, qualifiers = "w360dp-h640dp-xxhdpi")
class ShoppingListFragmentTest {

    /** The entry dialog's OK stays off while the entry is blank. */
    @Test
    fun theTabShowsTheEntriesAndASwipeChecksOneOff() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            val koin = GlobalContext.get()
            // An entry as the product pages store it.
            runBlocking(Dispatchers.IO) { koin.get<ShoppingListRepository>().updateEntity(ShoppingListEntity(productId = -1, productName = "Milch", countryCode = "de")) }
            val main = startMainActivity()
            // The start's country sync stores the backend's country code, under which the typed entry is listed.
            awaitStartSync()
            val bottomNav = awaitValue { views(main.window.decorView).filterIsInstance<BottomNavigationView>().firstOrNull()?.takeIf { it.menu.size() > 0 } }
            val tab = (0 until bottomNav.menu.size()).map(bottomNav.menu::getItem).first { it.title == "Einkaufsliste" }
            bottomNav.findViewById<View>(tab.itemId).performClick()
            val fragment = awaitValue {
                main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<ShoppingListFragment>().firstOrNull()?.view
            }
            fragment.findViewById<View>(com.velvevex.mobile.app.R.id.fab_button).performClick()

            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            val ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            val entry = views(dialog.window!!.decorView).filterIsInstance<EditText>().first()
            entry.setText("  ")
            assertFalse(ok.isEnabled)
            entry.setText("Brot")
            ok.performClick()

            // The window's own layout passes lay the list out.
            val list = fragment.findViewById<RecyclerView>(com.velvevex.mobile.app.R.id.product_list)
            val rows = awaitValue {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                list.children.toList().takeIf { list.adapter?.itemCount == 2 && !list.isLayoutRequested }
            }
            // Each entry's row lies whole inside the list and the window, above the bottom bar.
            val barTop = IntArray(2).also(bottomNav::getLocationInWindow)[1]
            val shown = rows.associateWith { row -> Rect().takeIf { row.getGlobalVisibleRect(it) && it.height() == row.height && it.bottom <= barTop } }
            val shownTexts = shown.filterValues { it != null }.keys.flatMap(::texts)
            assertTrue("$shownTexts: ${shown.values} above $barTop", shownTexts.containsAll(listOf("Milch", "Brot")))

            swipeRight(main.window.decorView, shown.entries.first { "Brot" in texts(it.key) }.value!!)
            val dao = koin.get<ShoppingListDao>()
            awaitValue { runBlocking(Dispatchers.IO) { dao.getAll().associate { it.productName to it.isChecked } }.takeIf { it == mapOf("Milch" to false, "Brot" to true) } }
        }
    }

    /** A finger drawn to the right across [area] of the window. */
    private fun swipeRight(window: View, area: Rect) {
        val start = SystemClock.uptimeMillis()
        val y = area.exactCenterY()
        fun touch(action: Int, step: Int) = MotionEvent.obtain(start, start + step * 10L, action, area.left + 20f + step * 90f, y, 0).also {
            window.dispatchTouchEvent(it)
            it.recycle()
        }
        touch(MotionEvent.ACTION_DOWN, 0)
        (1..10).forEach { touch(MotionEvent.ACTION_MOVE, it) }
        touch(MotionEvent.ACTION_UP, 10)
    }

    @After
    fun stopTheKoinItStarted() = stopKoin()
}
