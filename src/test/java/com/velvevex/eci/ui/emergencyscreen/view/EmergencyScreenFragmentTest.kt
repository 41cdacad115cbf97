package com.velvevex.eci.ui.emergencyscreen.view

import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.dao.EmergencyMessageDao
import app.testing.awaitStartSync
import app.testing.awaitValue
import app.testing.startMainActivity
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import com.velvevex.mobile.model.local.FullscreenType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/**
 * The start's sync stores the country's messages and the main activity opens them by itself: the
 * start page's message, whose primary button reads it and leaves the screen; then, on the cart tab,
 * the cart's message, which blocks the app: its close button closes it, so cancelling its sheet ends
 * the main activity.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class EmergencyScreenFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun syncedMessagesOpenOnTheStartPageAndTheCart() {
        BackendServer.start(8765).use {
            val main = startMainActivity(countryCode = "PL", languageCode = "pl")
            awaitStartSync()
            val sheet = { title: String ->
                awaitValue {
                    main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<EmergencyScreenFragment>()
                        .firstOrNull { it.isResumed && it.requireView().findViewById<TextView>(R.id.tvTitle).text.toString() == title }
                }
            }
            val welcome = sheet("Witamy").requireView()
            assertEquals("Dostawy mogą dziś potrwać dłużej.", welcome.findViewById<TextView>(R.id.tvMessage).text.toString())
            assertEquals(View.INVISIBLE, welcome.findViewById<View>(R.id.btSecondary).visibility)
            welcome.findViewById<View>(R.id.btPrimary).performClick()
            awaitValue { main.getNavigator().currentDestination?.takeIf { it.id == R.id.startFragment } }
            val dao = GlobalContext.get().get<EmergencyMessageDao>()
            assertTrue(dao.getMessagesForScreen(FullscreenType.EmergencyScreen.Welcome.id).isEmpty())

            main.getNavigator().navigate(Uri.parse("example-app://shoppingCart"))
            sheet("Prosimy o aktualizację").requireDialog().cancel()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(main.isFinishing)
        }
    }
}
