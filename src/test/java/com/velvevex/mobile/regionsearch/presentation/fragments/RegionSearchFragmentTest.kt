package com.velvevex.mobile.regionsearch.presentation.fragments

import android.net.Uri
import android.os.Looper
import androidx.databinding.DataBindingUtil
import android.view.inputmethod.EditorInfo
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.search.SuggestTextBinding
import app.store.SearchSuggestion
import app.testing.awaitValue
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.startMainActivity
import app.ui.binding4.ToolbarScreenBinding
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/**
 * The store finder's region search, opened in the main activity by its deep link: a typed place lists
 * the stores found there, and the one chosen goes back to the store finder as its search result; a
 * submitted place goes back geocoded, and one that can't be placed keeps the search open.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class RegionSearchFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aTypedPlaceListsItsStoresAndTheChosenOneGoesBackToTheStoreFinder() = regionSearch { navController, storeFinder, fragment ->
        // Typed into the toolbar's search field: the stores of Berlin are suggested.
        searchField(fragment).setText("Berlin")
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

    @Test
    fun aSubmittedPlaceIsGeocodedAndAnUnknownOneKeepsTheSearchOpen() = regionSearch { navController, storeFinder, fragment ->
        val field = searchField(fragment)
        field.setText("Nowhere")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        repeat(20) { idle(); Thread.sleep(20) }
        assertEquals(R.id.regionSearchFragment, navController.currentDestination!!.id)

        field.setText("Hamburg")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        await { navController.currentDestination!!.id == R.id.storeFinderContainerFragment }
        val result = storeFinder.savedStateHandle.get<SearchSuggestion>("region_search_result")!!
        assertEquals("Hamburg", result.searchQuery)
        assertEquals(53.5504, result.geoLocation.latitude, 1e-6)
        assertEquals(9.9352, result.geoLocation.longitude, 1e-6)
    }

    /** The region search opened in the main activity by its deep link over the store finder, on the program's graph. */
    private fun regionSearch(check: (NavController, NavBackStackEntry, RegionSearchFragment) -> Unit) {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            val host = startMainActivity().supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
            val navController = host.navController
            navController.navigate(Uri.parse("example-app://storeFinder?isOnboarding=false"))
            val storeFinder = navController.currentBackStackEntry!!
            navController.navigate(Uri.parse("example-app://regionsearch"))
            assertEquals(R.id.regionSearchFragment, navController.currentDestination!!.id)
            val fragment = awaitValue { host.childFragmentManager.fragments.filterIsInstance<RegionSearchFragment>().firstOrNull()?.takeIf { it.isResumed } }
            check(navController, storeFinder, fragment)
        }
    }

    private fun searchField(fragment: RegionSearchFragment) =
        DataBindingUtil.getBinding<ToolbarScreenBinding>(fragment.requireView().findViewById(R.id.toolbarResId))!!.searchEdit

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun await(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(20)
        }
    }
}
