package com.velvevex.eci.ui.start.view.fragment

import android.content.Context
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.analytics4.AnalyticsManager
import app.cart.hint.CartHintViewModel
import app.image.ImageLoader
import app.translation.TranslationFixture
import appsupport.JsonParser
import com.google.android.gms.analytics.GoogleAnalytics
import com.velvevex.mobile.app.R
import com.velvevex.mobile.common.deeplink.start.AbandonerDialogDeepLink
import com.velvevex.mobile.model.local.AbandonerProduct
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/** The abandoner deep link opens the dialog with the cart's products: at most three with images, and the cart's counts. */
@RunWith(RobolectricTestRunner::class)
class AbandonerDialogFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun abandonerDeepLinkShowsThreeProductsWithImagesAndTheCartCounts() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        BackendServer.start(0).use { backend -> TranslationFixture(context, backend).use { fixture ->
            startKoin {
                androidContext(context)
                modules(module {
                    single { ImageLoader() }
                    viewModel { CartHintViewModel(AnalyticsManager(GoogleAnalytics.getInstance(context), false, fixture.configManager)) }
                })
            }
            val products = listOf(
                AbandonerProduct("http://127.0.0.1/a.png", 1, hasDiscount = true),
                AbandonerProduct("", 2),
                AbandonerProduct("http://127.0.0.1/c.png", 3),
                AbandonerProduct("http://127.0.0.1/d.png", 4, hasDiscount = true),
                AbandonerProduct("http://127.0.0.1/e.png", 5),
            )
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val provider = NavigatorProvider().apply {
                addNavigator(NavGraphNavigator(this))
                addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, android.R.id.content))
                addNavigator(DialogFragmentNavigator(activity, activity.supportFragmentManager))
            }
            val graph = NavInflater(activity, provider).inflate(R.navigation.main_nav_graph)
            val deepLink = AbandonerDialogDeepLink(JsonParser.toJson(products)).createDeepLink()
            val match = graph.matchDeepLink(NavDeepLinkRequest.Builder.fromUri(deepLink).build())!!
            val className = (match.destination as DialogFragmentNavigator.Destination).className

            val dialog = activity.supportFragmentManager.fragmentFactory
                .instantiate(activity.classLoader, className) as DialogFragment
            dialog.arguments = match.matchingArgs
            dialog.showNow(activity.supportFragmentManager, "abandoner")
            shadowOf(activity.mainLooper).idle()

            val view = dialog.requireView()
            val shown = view.findViewById<RecyclerView>(R.id.abandonerProducts).adapter!!
            assertEquals(3, shown.itemCount)
            assertEquals("There are still 5 items in your cart", view.findViewById<TextView>(R.id.abandonerTitle).text)
            assertEquals("2 of them are reduced", view.findViewById<TextView>(R.id.abandonerSubtitle).text)
        } }
    }
}
