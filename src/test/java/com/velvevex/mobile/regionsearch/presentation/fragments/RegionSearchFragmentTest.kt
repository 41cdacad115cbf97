package com.velvevex.mobile.regionsearch.presentation.fragments

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import android.view.inputmethod.EditorInfo
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.analytics4.AnalyticsManager
import app.binding.search.SuggestTextBinding
import app.firebase.AnalyticsTracker
import app.maps.MapsApi
import app.di9.diModule
import app.shared.SharedModule
import app.store.SearchSuggestion
import app.store.api.StoreSearchService
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.unused
import app.translation.TranslationFixture
import app.ui.binding4.ToolbarScreenBinding
import appsupport.JsonParser
import appsupport.KeyboardManager
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velvevex.mobile.app.R
import di2.configModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import stubs.backend.BackendServer

/**
 * The store finder's region search, opened by its deep link: a typed place lists the stores found
 * there, and the one chosen goes back to the store finder as its search result; a submitted place
 * goes back geocoded, and one that can't be placed keeps the search open.
 */
@RunWith(RobolectricTestRunner::class)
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

    /** The region search opened by its deep link over the store finder, on the stand-in's store search and geocoding. */
    private fun regionSearch(check: (NavHostController, NavBackStackEntry, RegionSearchFragment) -> Unit) {
        val context = ApplicationProvider.getApplicationContext<Application>()
        BackendServer.start(0).use { backend -> TranslationFixture(context, backend).use { fixture ->
            fixture.chooseGermany()
            ignoreFirebaseSessionsFailures()
            startKoin {
                androidContext(context)
                modules(SharedModule.module, configModule, diModule, module {
                    // The store search on the stand-in's mobile server and its geocoding, as the program's clients build them.
                    single { fixture.serviceRetrofit.create(StoreSearchService::class.java) }
                    single {
                        Retrofit.Builder().baseUrl(backend.mobileServerBaseUrl() + "/")
                            .addConverterFactory(JacksonConverterFactory.create(JsonParser.create())).build()
                            .create(MapsApi::class.java)
                    }
                    single { fixture.configManager }
                    single { fixture.formatter }
                    single { fixture.database.getLocationSearchHistoryDao() }
                    single { KeyboardManager() }
                    single { AnalyticsManager(GoogleAnalytics.getInstance(context), false, fixture.configManager) }
                    single { AnalyticsTracker(context, fixture.configManager, FirebaseAnalytics.getInstance(context), unused(FirebaseCrashlytics::class.java), null) }
                })
            }
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
                .also { it.get().setTheme(R.style.AppTheme) }.setup().get()
            // The program's graph, whose screens are recorded instead of opened.
            val navController = NavHostController(activity).apply {
                setViewModelStore(activity.viewModelStore)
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
            check(navController, storeFinder, fragment)
        } }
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
