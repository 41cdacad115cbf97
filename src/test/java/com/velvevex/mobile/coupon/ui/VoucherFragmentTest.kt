/*
 * Tests the voucher screen in two ways. The first hosts the voucher fragment alone in a bare
 * themed activity, with the backend stub running; it drives the add dialog and the row's remove
 * button and polls the list while running the main looper. The second opens the main activity with
 * a voucher link and waits until the voucher manager holds the stored voucher. Both read Koin's
 * global graph, which the test application starts.
 */
package com.velvevex.mobile.coupon.ui

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import app.abtest.Preference
import app.config.ConfigManager
import app.voucher.VoucherManager
import app.model.VoucherType
import app.testing.awaitValue
import app.testing.startMainActivity
import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import app.voucher.ui.InfoBinding
import androidx.databinding.DataBindingUtil
import voucher.viewholder.VoucherViewHolder
import app.testing.ignoreFirebaseSessionsFailures
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import app.testing.texts

/**
 * On the voucher screen, a code typed into the add dialog is stored and shown as a voucher row; the
 * row's remove button deletes it again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class VoucherFragmentTest {

    /**
     * Koin's global context outlives a test, so it is stopped here and the next test's application
     * can start its own graph.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun addedVoucherIsListedAndRemovedAgain() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            // The fragment is hosted without the main activity's start, so the country is written
            // to the local config directly, before the fragment is added.
            runBlocking { GlobalContext.get().get<ConfigManager>().updateLocalConfig(Preference.CountryCode("de")) }

            // The theme is set before setup, because it must be in place when the activity's views
            // are inflated.
            val controller = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup()
            val fragment = VoucherFragment()
            controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            val view = fragment.requireView()
            idle()
            view.findViewById<android.view.View>(R.id.fab_add_item).performClick()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // The code is typed with spaces around it, yet the list is later expected to show
            // exactly "SUMMER10", so the stored code is trimmed.
            dialog.findViewById<AppCompatEditText>(R.id.voucher_code)!!.setText(" SUMMER10 ")
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

            val list = view.findViewById<RecyclerView>(R.id.voucher_recycler)
            // Each poll measures the list and lays it out at 1080 x 1920 px by hand, so its rows
            // are bound before their texts are read.
            await { list.measure(0, 0); list.layout(0, 0, 1080, 1920); texts(list).contains("SUMMER10") }
            // await returns without failing once its rounds run out, so this assertion is the
            // check that fails, and it prints the list's texts.
            assertTrue(texts(list).toString(), texts(list).contains("SUMMER10"))

            // The row's remove button takes the voucher out of the list again.
            val row = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<VoucherViewHolder>().single()
            DataBindingUtil.getBinding<InfoBinding>(row.itemView)!!.imageArrow.performClick()
            await { list.measure(0, 0); list.layout(0, 0, 1080, 1920); !texts(list).contains("SUMMER10") }
            // The removal is checked in the store as well as in the list.
            assertTrue(GlobalContext.get().get<VoucherManager>().getAllVouchers().isEmpty())
        }
    }

    /** A voucher link (appFunction=voucher) that opens the app stores its voucher for the country. */
    @Test
    fun voucherLinkStoresItsVoucher() {
        BackendServer.start(8765).use {
            startMainActivity(Intent(Intent.ACTION_VIEW, Uri.parse("example-app://?appFunction=voucher&code=WINTER5&type=MINDSHIFT_VOUCHER")))
            val voucher = awaitValue { GlobalContext.get().get<VoucherManager>().getAllVouchers().firstOrNull() }
            assertEquals("WINTER5", voucher.code)
            assertEquals(VoucherType.MINDSHIFT_VOUCHER, voucher.type)
            assertEquals("DE", voucher.locale)
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Runs up to 250 rounds of 20 ms of looper time, each followed by 20 ms of real sleep for
     * background work. That is at most 5 s of looper clock, and it never throws.
     */
    private fun await(condition: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(20)
        }
    }
}
