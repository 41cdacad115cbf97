/*
 * Checks the contents page while the local backend server runs. Country and language are first set
 * to "de", and the navigation controller on the main graph gets recorders that keep each
 * destination id with its argument bundle. Navigating with arguments built from a JSON-encoded
 * contents model yields one recorded bundle, which becomes the page's arguments. The page is then
 * laid out at phone size so that its list creates a row. A click on that row must record a second
 * navigation: to the product destination, carrying the id 3001 that ends the content's URL.
 */
package com.velvevex.eci.ui.product.detail.view

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.abtest.Preference
import app.config.ConfigManager
import app.testing.ignoreFirebaseSessionsFailures
import appsupport.JsonParser
import com.velvevex.eci.service.viewstatemodel.product.ProductContentModel
import com.velvevex.eci.service.viewstatemodel.product.ProductContentsModel
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import com.velvevex.mobile.model.local.ProductLanguageSetContentType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import app.testing.texts

/**
 * The product page's contents action opens the contents page, which lists the product's contents;
 * a content linking to a product page is resolved by the backend and opens that product.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class ProductContentFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun listsTheContentsAndOpensTheLinkedProduct() {
        ApplicationProvider.getApplicationContext<RobolectricMobileApplication>()
        BackendServer.start(8765).use {
            // Config is read from Koin, which the application started; the updates run before any
            // activity or page exists, so both of them read the German setting.
            val configManager = GlobalContext.get().get<ConfigManager>()
            // runBlocking waits for updateLocalConfig, which suspends, so both values are stored
            // before the next step.
            runBlocking {
                configManager.updateLocalConfig(Preference.CountryCode("de"))
                configManager.updateLocalConfig(Preference.LanguageCode("de"))
            }
            ignoreFirebaseSessionsFailures()
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val opened = mutableListOf<Pair<Int, Bundle?>>()
            val navController = NavHostController(activity).apply {
                // Recorders for both navigator names let setGraph inflate the graph without
                // creating fragments.
                navigatorProvider.addNavigator("fragment", recorder("fragment", opened))
                navigatorProvider.addNavigator("dialog", recorder("dialog", opened))
                setGraph(R.navigation.main_nav_graph)
            }
            // The page's row click can find this controller through its parent content view.
            Navigation.setViewNavController(activity.findViewById(android.R.id.content), navController)
            val contents = ProductContentsModel(
                listOf(
                    ProductContentModel(
                        contentType = ProductLanguageSetContentType.TABLE,
                        title = "Zubehör",
                        url = "https://mobile.shop.example/de/zubehoer/p3001",
                    ),
                ),
            )
            // setGraph already navigated to the graph's start destination through a recorder, so
            // clearing leaves only the navigation of the next line.
            opened.clear()
            // The contents model travels as its JSON string in the navigation arguments.
            navController.navigate(ProductContentArgsFactory.create(JsonParser.toJson(contents)))
            // single() fails on zero or on more than one recorded navigation.
            val (destination, args) = opened.single()
            assertEquals(R.id.productContentFragment, destination)

            val fragment = ProductContentFragment().apply { arguments = args }
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            shadowOf(Looper.getMainLooper()).idle()
            val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            // A RecyclerView creates its rows only after measure and layout; an exact 1080×1920
            // leaves room for the one row.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            val row = list.getChildAt(0)
            // Blank texts are dropped, so only the row's visible title counts.
            assertEquals(listOf("Zubehör"), texts(row).filter { it.isNotBlank() })

            // The click starts a backend lookup of the URL, which finishes asynchronously.
            row.performClick()
            // Polls up to 250 times with 20 ms sleeps, about 5 s, idling the main looper until a
            // second navigation is recorded; after that each pass does nothing.
            repeat(250) {
                if (opened.size < 2) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(20)
                }
            }
            assertEquals(R.id.product_destination, opened.last().first)
            // The product destination gets the resolved product id as a Long under "id".
            assertEquals(3001L, opened.last().second!!.getLong("id"))
        }
    }

    /**
     * The base navigate returns the destination, so the controller's current destination still
     * follows each recorded navigation.
     */
    private fun recorder(name: String, opened: MutableList<Pair<Int, Bundle?>>) = object : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(name)
        override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?): NavDestination? {
            opened += destination.id to args
            return super.navigate(destination, args, navOptions, navigatorExtras)
        }
    }
}
