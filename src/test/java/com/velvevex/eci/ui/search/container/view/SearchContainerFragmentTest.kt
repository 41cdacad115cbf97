package com.velvevex.eci.ui.search.container.view

import app.testing.unused
import app.testing.ignoreFirebaseSessionsFailures
import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.test.core.app.ApplicationProvider
import app.abtest.Preference
import app.analytics4.AnalyticsManager
import app.firebase.AnalyticsTracker
import app.remote.api.InternalUrlApi
import app.remote.api.OnlineShopApi
import app.remote.api.SearchApi
import app.search5.SearchViewModel
import app.translation.TranslationFixture
import appsupport.JsonParser
import appsupport.KeyboardManager
import appsupport.SystemServicesChecker
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velvevex.mobile.app.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import search.repository.SearchRepository
import stubs.backend.BackendServer

/** The search deep link with a query opens the search screen, which runs the search on the backend and moves on to its results. */
@RunWith(RobolectricTestRunner::class)
class SearchContainerFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun searchDeepLinkWithQueryRunsTheSearchAndOpensItsResults() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        BackendServer.start(0).use { backend -> TranslationFixture(context, backend).use { fixture ->
            val configManager = fixture.configManager
            fixture.chooseGermany()
            val retrofit = fixture.serviceRetrofit
            val analytics = AnalyticsManager(GoogleAnalytics.getInstance(context), false, configManager)
            val firebase = AnalyticsTracker(context, configManager, FirebaseAnalytics.getInstance(context), unused(FirebaseCrashlytics::class.java), null)
            ignoreFirebaseSessionsFailures()
            startKoin {
                modules(module {
                    single { fixture.formatter }
                    single { KeyboardManager() }
                    single { analytics }
                    single { firebase }
                    viewModel {
                        SearchViewModel(
                            SearchRepository(
                                retrofit.create(SearchApi::class.java), retrofit.create(InternalUrlApi::class.java),
                                fixture.database.getSearchQueryDao(), fixture.database.getSearchHistoryDao(),
                            ),
                            analytics, firebase, false, configManager, retrofit.create(OnlineShopApi::class.java),
                            SystemServicesChecker(context),
                        )
                    }
                })
            }
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            // The program's graph, whose screens are recorded instead of opened.
            val navController = NavHostController(activity).apply {
                navigatorProvider.addNavigator("fragment", recorder("fragment"))
                navigatorProvider.addNavigator("dialog", recorder("dialog"))
                setGraph(R.navigation.main_nav_graph)
            }
            Navigation.setViewNavController(activity.findViewById(android.R.id.content), navController)

            val match = navController.graph.matchDeepLink(
                NavDeepLinkRequest.Builder.fromUri(Uri.parse("example-app://search?query=orchard%20kg")).build(),
            )!!
            assertEquals(R.id.searchContainerFragment, match.destination.id)
            val fragment = Class.forName("com.velvevex.eci.ui.search.container.view.SearchContainerFragment")
                .getDeclaredConstructor().newInstance() as Fragment
            fragment.arguments = match.matchingArgs
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

            repeat(250) {
                if (navController.currentDestination?.id != R.id.searchResultsDestination) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(20)
                }
            }
            assertEquals(R.id.searchResultsDestination, navController.currentDestination?.id)
            assertEquals("orchard kg", navController.currentBackStackEntry?.arguments?.getString("query"))
            assertEquals(true, navController.currentBackStackEntry?.arguments?.getBoolean("searchOpenedWithQuery"))
        } }
    }

    private fun recorder(name: String) = object : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(name)
    }
}
