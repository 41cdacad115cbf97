package com.velvevex.mobile.regionsearch.presentation.fragments

import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.abtest.Preference
import app.binding.search.SuggestTextBinding
import app.config.ConfigManager
import app.store.SearchSuggestion
import app.testing.ignoreFirebaseSessionsFailures
import app.ui.binding4.ToolbarScreenBinding
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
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

/**
 * The store finder's region search, opened by its deep link: a typed place lists the stores found
 * there, and the one chosen goes back to the store finder as its search result.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class RegionSearchFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aTypedPlaceListsItsStoresAndTheChosenOneGoesBackToTheStoreFinder() {
        ApplicationProvider.getApplicationContext<RobolectricMobileApplication>()
        BackendServer.start(8765).use {
            val configManager = GlobalContext.get().get<ConfigManager>()
            runBlocking {
                configManager.updateLocalConfig(Preference.CountryCode("de"))
                configManager.updateLocalConfig(Preference.LanguageCode("de"))
            }
            ignoreFirebaseSessionsFailures()
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
                .also { it.get().setTheme(R.style.AppTheme) }.setup().get()
            // The program's graph, whose screens are recorded instead of opened.
            val navController = NavHostController(activity).apply {
                listOf("fragment", "dialog").forEach { name ->
                    navigatorProvider.addNavigator(name, object : Navigator<NavDestination>() {
                        override fun createDestination() = NavDestination(name)
                    })
                }
                setGraph(R.navigation.main_nav_graph)
            }
            Navigation.setViewNavController(activity.findViewById(android.R.id.content), navController)
            navController.navigate(Uri.parse("example-app://storeFinder?isOnboarding=false"))
            val storeFinder = navController.currentBackStackEntry!!
            navController.navigate(Uri.parse("example-app://regionsearch"))
            assertEquals(R.id.regionSearchFragment, navController.currentDestination!!.id)
            val fragment = RegionSearchFragment()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            idle()

            // Typed into the toolbar's search field: the stores of Berlin are suggested.
            val toolbar = DataBindingUtil.getBinding<ToolbarScreenBinding>(fragment.requireView().findViewById(R.id.toolbarResId))!!
            toolbar.searchEdit.setText("Berlin")
            val suggestions = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view_secondary)
            await { (suggestions.adapter?.itemCount ?: 0) > 0 }
            suggestions.measure(0, 0); suggestions.layout(0, 0, 1080, 1920)
            val row = suggestions.findViewHolderForAdapterPosition(0)!!.itemView
            assertEquals(1, suggestions.adapter!!.itemCount)
            assertEquals("Hauptstraße, Berlin", DataBindingUtil.getBinding<SuggestTextBinding>(row)!!.suggestText.text.toString())

            // Chosen, it is handed back to the store finder, which is shown again.
            row.performClick()
            await { navController.currentDestination!!.id == R.id.storeFinderContainerFragment }
            val result = storeFinder.savedStateHandle.get<SearchSuggestion>("region_search_result")!!
            assertEquals("Hauptstraße, Berlin", result.searchQuery)
            assertEquals(52.5217, result.geoLocation.latitude, 1e-6)
            assertEquals(13.4148, result.geoLocation.longitude, 1e-6)
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun await(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(20)
        }
    }
}
