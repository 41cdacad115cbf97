package com.velvevex.eci.ui.product.bestseller.overview.view.fragment

import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination
import androidx.navigation.Navigator
import androidx.navigation.NavHostController
import app.abtest.Preference
import app.config.ConfigManager
import app.model.ShoppingListEntity
import app.product.ProductListState
import app.testing.awaitStartSync
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.startMainActivity
import com.velvevex.eci.ui.product.overview.viewmodel.BestsellerOverviewViewModel
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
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
import shoppinglist2.ShoppingListViewModel
import stubs.backend.BackendServer

/**
 * After the program's start, the bestseller deep link opens the bestseller screen, which loads the
 * backend's top sellers for its list, with their prices; the toggle of a top seller that is on the
 * shopping list takes it off the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class BestsellerOverviewFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun bestsellerDeepLinkListsTheTopSellers() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            startMainActivity()
            awaitStartSync()
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
            // The program's graph, whose screens are recorded instead of opened.
            val navController = NavHostController(activity).apply {
                listOf("fragment", "dialog").forEach { name ->
                    navigatorProvider.addNavigator(name, object : Navigator<NavDestination>() { override fun createDestination() = NavDestination(name) })
                }
                setGraph(R.navigation.main_nav_graph)
            }
            val match = navController.graph.matchDeepLink(
                NavDeepLinkRequest.Builder.fromUri(Uri.parse("example-app://bestseller?toolbarTitle=Bestseller")).build(),
            )!!
            assertEquals(R.id.bestsellerOverviewFragment, match.destination.id)
            val fragment = BestsellerOverviewFragment().apply { arguments = match.matchingArgs }
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

            // The list the screen's composition shows is the view model's state (the composition itself does not
            // get frames once an earlier Compose test of the same run has bound the UI dispatcher).
            val viewModel = (BestsellerOverviewFragment::class.java.getDeclaredField("viewModel\$delegate")
                .apply { isAccessible = true }.get(fragment) as Lazy<*>).value as BestsellerOverviewViewModel
            val names = { (viewModel.getViewState() as? ProductListState.ProductsState)?.products?.map { it.title }.orEmpty() }
            for (attempt in 0 until 1000) {
                shadowOf(Looper.getMainLooper()).idle()
                if (names().isNotEmpty()) break
                Thread.sleep(20)
            }
            // The stand-in's products, best sellers first (none sold yet: most in stock first).
            assertEquals(listOf("Frische Vollmilch 1 l", "Naturjoghurt 500 g", "Äpfel Elstar 1 kg"), names().take(3))
            // Their prices as the German shop writes them (a cent-only price in its short form).
            val prices = (viewModel.getViewState() as ProductListState.ProductsState).products.take(3).map { it.priceModel.run { "$priceCombined $currencyCode" } }
            assertEquals(listOf("1,19 €", "-,79 €", "1,99 €"), prices)

            // The toggle of a top seller that is on the shopping list takes it off the list.
            val koin = GlobalContext.get()
            val shoppingList = koin.get<ShoppingListViewModel>()
            val first = (viewModel.getViewState() as ProductListState.ProductsState).products.first()
            shoppingList.updateEntity(
                ShoppingListEntity(productId = first.productId, productName = first.title, countryCode = koin.get<ConfigManager>().getConfig(Preference.CountryCode())),
            )
            assertEquals(true, shoppingList.containsProductId(first.productId))
            viewModel.onShoppingListToggle(first)
            assertEquals(false, shoppingList.containsProductId(first.productId))
        }
    }
}
