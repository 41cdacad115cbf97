package com.velvevex.eci.ui.search.historyandtrends.view

import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.NavDeepLinkRequest
import androidx.recyclerview.widget.RecyclerView
import app.abtest.Preference
import app.config.ConfigManager
import app.databinding.CardItemBinding
import app.databinding.ContainerScreenBinding
import app.testing.awaitValue
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.recordingNavController
import app.testing.texts
import com.velvevex.eci.ui.search.container.view.SearchContainerFragment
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
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/**
 * Before a query is typed the search screen shows the top trends; a picked trend runs its search
 * and is kept in the history, which the next search screen lists.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class SearchHistoryAndTrendsFragmentTest {

    /**
     * Stops the Koin context that the application started, so the next test can start its own.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun aPickedTrendRunsItsSearchAndIsKeptInTheHistory() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            val configManager = GlobalContext.get().get<ConfigManager>()
            runBlocking {
                configManager.updateLocalConfig(Preference.CountryCode("de"))
                configManager.updateLocalConfig(Preference.LanguageCode("de"))
            }
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val navController = recordingNavController(activity)
            // The deep link has no query, so the search screen opens empty; the !! fails at once
            // if the graph has no match.
            val match = navController.graph.matchDeepLink(NavDeepLinkRequest.Builder.fromUri(Uri.parse("example-app://search")).build())!!
            val search = SearchContainerFragment().apply { arguments = match.matchingArgs }
            activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, search).commitNow()

            // A first letter typed shows the history and the trends (suggestions start from two).
            DataBindingUtil.getBinding<ContainerScreenBinding>(search.requireView())!!.toolbar.searchEdit.setText("e")
            // The trends are in the binding's second list; the lambda gives null until that list
            // exists and has rows.
            val trends = awaitValue { list(search) { it.secondRecyclerView }?.takeIf { it.childCount > 0 } }
            // Rows without text are skipped; the trend is the first child that has any text.
            val trend = (0 until trends.childCount).map { trends.getChildAt(it) }.first { texts(it).isNotEmpty() }
            val term = texts(trend).first()
            trend.performClick()
            // Only the recorded destination changes; no results screen is created.
            awaitValue { navController.currentDestination?.takeIf { it.id == R.id.searchResultsDestination } }
            // The trend's first text must be the query handed to the results.
            assertEquals(term, navController.currentBackStackEntry?.arguments?.getString("query"))

            // A fresh container with the same arguments stands for the next visit to the search
            // screen.
            val next = SearchContainerFragment().apply { arguments = match.matchingArgs }
            activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, next).commitNow()
            DataBindingUtil.getBinding<ContainerScreenBinding>(next.requireView())!!.toolbar.searchEdit.setText("e")
            // The history is the binding's first list; finding the term there shows it was kept
            // from one container to the next.
            awaitValue { list(next) { it.recyclerView }?.takeIf { texts(it).contains(term) } }
        }
    }

    /**
     * Returns null while the container has no such child fragment or that fragment has no view
     * yet, so callers keep waiting. It lays the list out at 1080 by 1920 pixels so the rows exist.
     */
    private fun list(search: Fragment, which: (CardItemBinding) -> RecyclerView): RecyclerView? =
        search.childFragmentManager.fragments.filterIsInstance<SearchHistoryAndTrendsFragment>().firstOrNull()
            ?.view?.let { which(DataBindingUtil.getBinding<CardItemBinding>(it)!!) }?.apply {
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                layout(0, 0, 1080, 1920)
            }
}
