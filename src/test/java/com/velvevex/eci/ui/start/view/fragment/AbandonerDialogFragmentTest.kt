/*
 * Starts the main activity against a local backend on port 8765 and hands its nav host a deep link
 * that carries five cart products as JSON. It then waits for the dialog fragment to reach the
 * resumed state and reads the dialog's list adapter and its two text views. The teardown stops
 * Koin after each test.
 */
package com.velvevex.eci.ui.start.view.fragment

import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.testing.awaitValue
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.startMainActivity
import appsupport.JsonParser
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import com.velvevex.mobile.common.deeplink.start.AbandonerDialogDeepLink
import com.velvevex.mobile.model.local.AbandonerProduct
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/**
 * The abandoner deep link, opened in the main activity as the start page opens it, shows the dialog
 * with the cart's products: at most three with images, and the cart's counts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class AbandonerDialogFragmentTest {

    /**
     * Clears the global Koin context after each test, so the next test's activity start finds none
     * left over.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun abandonerDeepLinkShowsThreeProductsWithImagesAndTheCartCounts() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            // Two of the five products have hasDiscount set. The title is expected to count all
            // five, the subtitle the two discounted ones, and the list is capped at three rows.
            val products = listOf(
                AbandonerProduct("http://127.0.0.1/a.png", 1, hasDiscount = true),
                AbandonerProduct("", 2),
                AbandonerProduct("http://127.0.0.1/c.png", 3),
                AbandonerProduct("http://127.0.0.1/d.png", 4, hasDiscount = true),
                AbandonerProduct("http://127.0.0.1/e.png", 5),
            )
            val host = startMainActivity().supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
            // The products go into the link as the JSON that JsonParser makes of them, and the nav
            // host's controller resolves the link.
            host.navController.navigate(AbandonerDialogDeepLink(JsonParser.toJson(products)).createDeepLink())
            // Navigation and fragment creation happen on the looper, so awaitValue retries until
            // the dialog sits in the nav host's child manager and is resumed, before its view is
            // read.
            val dialog = awaitValue { host.childFragmentManager.fragments.filterIsInstance<AbandonerDialogFragment>().firstOrNull()?.takeIf { it.isResumed } }

            val view = dialog.requireView()
            val shown = view.findViewById<RecyclerView>(R.id.abandonerProducts).adapter!!
            // Five products in, three rows out.
            assertEquals(3, shown.itemCount)
            assertEquals("There are still 5 items in your cart", view.findViewById<TextView>(R.id.abandonerTitle).text)
            assertEquals("2 of them are reduced", view.findViewById<TextView>(R.id.abandonerSubtitle).text)
        }
    }
}
