package com.velvevex.eci.ui.product.bestseller.overview.view.fragment

import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination
import androidx.navigation.Navigator
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import app.adjust.AdjustTracker
import app.analytics4.AnalyticsManager
import app.animation.NetworkStateMonitor
import app.animation.ResourceHelper
import app.csrf.webview.OverlayStateHolder
import app.firebase.AnalyticsTracker
import app.product.ProductListState
import app.recommendation.ProductRecommendationRepository
import app.recommendation.ProductRepository
import app.remote.api.RecommendationApi
import app.salesforce.SalesforceRepository
import app.stepper.ValueLookup
import app.testing.unused
import app.translation.TranslationFixture
import appsupport.KeyboardManager
import cart.StubCartRepository
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velvevex.eci.ui.product.overview.viewmodel.BestsellerOverviewViewModel
import com.velvevex.mobile.app.R
import lanroVik.SponsoredAdRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import product.data.ProductFetcher
import productapi.ProductApi
import stubs.backend.BackendServer
import ui.voucher.EventViewModel
import shoppinglist2.ShoppingListViewModel as ShoppingListRepository

/** The bestseller deep link opens the bestseller screen, which loads the backend's top sellers for its list. */
@RunWith(RobolectricTestRunner::class)
class BestsellerOverviewFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun bestsellerDeepLinkListsTheTopSellers() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        BackendServer.start(0).use { backend -> TranslationFixture(context, backend).use { fixture ->
            val configManager = fixture.configManager
            fixture.chooseGermany()
            val retrofit = fixture.serviceRetrofit
            val analytics = AnalyticsManager(GoogleAnalytics.getInstance(context), false, configManager)
            val firebase = AnalyticsTracker(context, configManager, FirebaseAnalytics.getInstance(context), unused(FirebaseCrashlytics::class.java), null)
            // Firebase's session client fails on its own thread under Robolectric; that must not end the run.
            val crashHandler = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler { thread, error -> error.printStackTrace()
                if (error.stackTrace.none { it.className.startsWith("com.google.firebase.sessions.") }) {
                    crashHandler?.uncaughtException(thread, error)
                }
            }
            val productApi = retrofit.create(ProductApi::class.java)
            val cart = StubCartRepository()
            val shoppingList = ShoppingListRepository(fixture.database.getShoppingListDao(), productApi, NetworkStateMonitor(context),
                fixture.formatter, configManager, object : ValueLookup { override fun lookup(erp: String): Int? = null })
            val resources = ResourceHelper(context as android.app.Application)
            startKoin { modules(module {
                single { configManager }
                single { fixture.formatter }
                single { KeyboardManager() }
                single { analytics }
                single { firebase }
                viewModel { EventViewModel() }
                // The program registers this in app.di12's AppModule (BestsellerOverviewViewModelFactory), which is left out.
                viewModel {
                    BestsellerOverviewViewModel(
                        ProductRecommendationRepository(retrofit.create(RecommendationApi::class.java), shoppingList, fixture.formatter,
                            resources, firebase, configManager, unused(SponsoredAdRepository::class.java),
                            unused(ProductRepository::class.java), fixture.database.getShoppingListDao()),
                        ProductFetcher(productApi), fixture.formatter, configManager, cart, firebase, OverlayStateHolder(),
                        AdjustTracker(context, configManager), resources, shoppingList, analytics, SalesforceRepository(configManager),
                    )
                }
            }) }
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
            Thread.setDefaultUncaughtExceptionHandler(crashHandler)
        } }
    }
}
