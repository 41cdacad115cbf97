/*
 * Builds the size/fit page outside the running app. A bare activity hosts a NavHostController
 * whose fragment and dialog navigators only create destinations, so the main graph can be loaded
 * and matched without really navigating. A SizeFitModel is written to JSON, wrapped in a
 * SizeFitDeepLink URI and matched against the graph. The matched arguments go to a new
 * SizeFitFragment, which is committed into the activity. After the main looper drains, the title
 * and the five rating rows are read back from its data binding.
 */
package com.velvevex.eci.ui.product.detail.view

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.test.core.app.ApplicationProvider
import app.databinding.SizeFitBinding
import app.testing.ignoreFirebaseSessionsFailures
import appsupport.JsonParser
import com.velvevex.eci.service.viewstatemodel.product.SizeFitModel
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import com.velvevex.mobile.common.deeplink.product.SizeFitDeepLink
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The product page's size and fit link opens the size/fit page, which shows the rating summary and
 * each fit's count of ratings, from very small to very large.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class SizeFitFragmentTest {

    /**
     * Stops Koin's global context after each test, so nothing registered during this run carries
     * into the next test.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun showsTheSummaryAndTheRatingsPerFit() {
        // Only the side effect of creating the application is wanted; the result is dropped.
        ApplicationProvider.getApplicationContext<RobolectricMobileApplication>()
        ignoreFirebaseSessionsFailures()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val navController = NavHostController(activity).apply {
            // setGraph builds every destination in the graph, so each navigator type the graph
            // uses must be registered before it is called.
            navigatorProvider.addNavigator("fragment", recorder("fragment"))
            navigatorProvider.addNavigator("dialog", recorder("dialog"))
            setGraph(R.navigation.main_nav_graph)
        }
        // sumOfRatings is the sum of the five counts: 1 + 2 + 10 + 3 + 0 = 16.
        val model = SizeFitModel(
            sizeRatingSummary = "Fällt aus: normal",
            verySmallFitRatings = 1,
            smallFitRatings = 2,
            goodFitRatings = 10,
            largeFitRatings = 3,
            veryLargeFitRatings = 0,
            areRatingsAvailable = true,
            sumOfRatings = 16,
        )
        // The model travels as JSON inside the link's URI. Matching the URI both checks that it
        // leads to the size/fit destination and yields the arguments the fragment reads. The !!
        // fails the test if nothing matches.
        val match = navController.graph.matchDeepLink(
            NavDeepLinkRequest.Builder.fromUri(SizeFitDeepLink(JsonParser.toJson(model), false).createDeepLink()).build(),
        )!!
        assertEquals(R.id.sizeFitFragment, match.destination.id)
        // The fragment is given the matched arguments directly rather than navigated to, because
        // the recording navigators show nothing.
        val fragment = SizeFitFragment().apply { arguments = match.matchingArgs }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Lets any work posted during the commit run before the views are read.
        shadowOf(Looper.getMainLooper()).idle()

        val binding = DataBindingUtil.getBinding<SizeFitBinding>(fragment.requireView())!!
        assertEquals("Fällt aus: normal", binding.titleText.text.toString())
        // The rows are taken in the order of the fits they show, not by their names: sizeItem4 is
        // very small, 2 small, 1 fits well, 3 large and 5 very large.
        val rows = listOf(binding.sizeItem4, binding.sizeItem2, binding.sizeItem1, binding.sizeItem3, binding.sizeItem5)
        // Each row's label and count are joined with a space, so sizeItem1 reads "Fits well" and
        // "10" and becomes "Fits well 10".
        assertEquals(
            listOf("Very small 1", "Small 2", "Fits well 10", "Large 3", "Very large 0"),
            rows.map { "${it.titleView.text} ${it.subtitleView.text}" },
        )
    }

    /**
     * Builds destinations named after the navigator type, which is all setGraph needs. The name
     * must equal the name the navigator is registered under.
     */
    private fun recorder(name: String) = object : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(name)
    }
}
