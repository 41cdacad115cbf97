package com.velvevex.mobile.coupon.ui

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.abtest.Preference
import app.analytics4.AnalyticsManager
import app.animation.ResourceHelper
import app.cart.di.cartModule
import app.config.ConfigManager
import app.firebase.AnalyticsTracker
import app.translation.TranslationFixture
import app.translation.TranslationFormatter
import app.voucher.VoucherManager
import appsupport.KeyboardManager
import cart.CartFixture
import com.google.android.gms.analytics.GoogleAnalytics
import com.velvevex.mobile.app.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import ui.voucher.EventViewModel

/** On the voucher screen, a code typed into the add dialog is stored and shown as a voucher row. */
@RunWith(RobolectricTestRunner::class)
class VoucherFragmentTest {

    @Test
    fun addedVoucherIsListed() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Firebase's session client fails on its own thread under Robolectric (no service to bind); that must not end the run.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        BackendServer.start(0).use { backend -> TranslationFixture(context, backend).use { fixture -> CartFixture(context, backend, fixture).use { parts ->
            runBlocking { fixture.configManager.updateLocalConfig(Preference.CountryCode("de")) }
            loadKoinModules(listOf(cartModule, module {
                single<Application> { context as Application }
                single<ConfigManager> { fixture.configManager }
                single<TranslationFormatter> { fixture.formatter }
                single { KeyboardManager() }
                single { ResourceHelper(context as Application) }
                single { context.getSystemService(ClipboardManager::class.java) }
                single { AnalyticsManager(GoogleAnalytics.getInstance(context), false, fixture.configManager) }
                single<AnalyticsTracker> { parts.tracker }
                single<VoucherManager> { parts.voucherManager }
                viewModel { EventViewModel() }
            }))

            val controller = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup()
            val fragment = VoucherFragment()
            controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            val view = fragment.requireView()
            idle()
            view.findViewById<android.view.View>(R.id.fab_add_item).performClick()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.findViewById<AppCompatEditText>(R.id.voucher_code)!!.setText(" SUMMER10 ")
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

            val list = view.findViewById<RecyclerView>(R.id.voucher_recycler)
            await { list.measure(0, 0); list.layout(0, 0, 1080, 1920); texts(list).contains("SUMMER10") }
            assertTrue(texts(list).toString(), texts(list).contains("SUMMER10"))
        } } }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun await(condition: () -> Boolean) {
        repeat(250) {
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
}
