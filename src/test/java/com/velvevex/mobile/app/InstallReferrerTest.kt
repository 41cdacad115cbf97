/*
 * Sends two install referrer broadcasts to the app and reads the stored opening deep link after
 * each one. The first is an app link and must be stored as is; the second is other text and must
 * leave the first value in place.
 */
package com.velvevex.mobile.app

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.abtest.Preference
import app.config.ConfigManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The install referrer broadcast reaches the manifest's receiver, which keeps an app link referrer
 * as the deep link the next start opens and drops any other text.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class InstallReferrerTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun anAppLinkReferrerIsKeptForTheNextStartAndOtherTextIsDropped() {
        // Getting the application first means its Koin graph is up before GlobalContext.get() on
        // the next line.
        val app = ApplicationProvider.getApplicationContext<MobileApplication>()
        val configManager = GlobalContext.get().get<ConfigManager>()

        app.sendBroadcast(referrer("example-app://?appFunction=search&query=milk"))
        // Idles the main looper, so the receiver has run before the stored value is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("example-app://?appFunction=search&query=milk", configManager.getConfig(Preference.OpeningDeepLink()))

        app.sendBroadcast(referrer("utm_source=store"))
        shadowOf(Looper.getMainLooper()).idle()
        // Still the first link, so the other text neither replaced nor cleared it.
        assertEquals("example-app://?appFunction=search&query=milk", configManager.getConfig(Preference.OpeningDeepLink()))
    }

    /**
     * setPackage limits delivery to this app's receivers; the text goes in the "referrer" extra.
     */
    private fun referrer(value: String) =
        Intent("com.android.vending.INSTALL_REFERRER").setPackage("com.velvevex.mobile.app").putExtra("referrer", value)
}
