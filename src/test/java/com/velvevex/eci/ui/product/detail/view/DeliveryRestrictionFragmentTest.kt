/*
 * Drives the delivery-restriction page under Robolectric. A navigation controller on the main
 * graph resolves the deep link built from an HTML condition text, and its fragment and dialog
 * navigators only record each navigation as a string. The page is attached to a bare activity, and
 * its bound title is checked. Its single clickable span is then clicked, so that the recorded
 * web-view navigation can be read back. The id in that navigation is looked up in the URL mapping
 * repository from Koin, which must hold the link's target. The global Koin context is stopped
 * after the test.
 */
package com.velvevex.eci.ui.product.detail.view

import app.testing.ignoreFirebaseSessionsFailures
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.test.core.app.ApplicationProvider
import app.databinding.ContentBinding
import androidx.databinding.DataBindingUtil
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import com.velvevex.mobile.common.deeplink.product.DeliveryRestrictionFragmentDeepLink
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
import url.mapping.UrlMappingRepository

/**
 * The delivery-restriction link of the product page opens the restriction page, which shows the product's delivery
 * condition text; a link in it opens the web view with the link stored under its id.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class DeliveryRestrictionFragmentTest {

    /**
     * Stopping Koin clears the global context that GlobalContext.get() reads below, so no
     * definitions of this run remain in it afterwards.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun showsTheConditionTextAndOpensItsLink() {
        ApplicationProvider.getApplicationContext<RobolectricMobileApplication>()
        ignoreFirebaseSessionsFailures()
        // A bare AppCompatActivity hosts the page, so none of the program's own activity code
        // runs.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val opened = mutableListOf<String>()
        // Both navigator names the graph uses get a recorder, so setGraph can inflate fragment and
        // dialog destinations without real fragment navigators.
        val navController = NavHostController(activity).apply {
            navigatorProvider.addNavigator("fragment", recorder("fragment", opened))
            navigatorProvider.addNavigator("dialog", recorder("dialog", opened))
            setGraph(R.navigation.main_nav_graph)
        }
        // Setting the controller on the content view, the page's parent, lets the page find it
        // when its link is clicked.
        Navigation.setViewNavController(activity.findViewById(android.R.id.content), navController)
        // The text carries exactly one anchor, so the page shows one clickable span; its href is
        // what the stored mapping must return later.
        val text = "No delivery to islands. <a href=\"https://mobile.shop.example/delivery\">Details</a>"
        // matchDeepLink yields null when no destination matches, hence the !!; matchingArgs
        // carries the decoded text as the page's arguments.
        val match = navController.graph.matchDeepLink(
            NavDeepLinkRequest.Builder.fromUri(DeliveryRestrictionFragmentDeepLink(text).createDeepLink()).build(),
        )!!
        assertEquals(R.id.deliveryRestrictionFragment, match.destination.id)
        val fragment = DeliveryRestrictionFragment().apply { arguments = match.matchingArgs }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Idling runs the main-looper work the page posted, so the binding holds its text before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle()

        val title = DataBindingUtil.getBinding<ContentBinding>(fragment.requireView())!!.title
        // The anchor tag is dropped and only its label stays in the shown text; trim ignores
        // surrounding whitespace.
        assertEquals("No delivery to islands. Details", title.text.toString().trim())

        val spanned = title.text as Spanned
        // single() fails unless exactly one clickable span exists; onClick with the title view
        // runs the page's own link handling.
        spanned.getSpans(0, spanned.length, ClickableSpan::class.java).single().onClick(title)
        shadowOf(Looper.getMainLooper()).idle()
        // Entries read "<isWebView>:id=<id>", for example "true:id=5"; the part before the first
        // colon tells whether the last navigation went to the web view fragment.
        assertEquals("true", opened.last().substringBefore(':'))
        // Everything after "id=" is taken, so "true:id=5" gives "5"; a missing argument would give
        // "null", which toLong rejects.
        val id = opened.last().substringAfter("id=")
        // findById returns null when nothing is stored under the id, and the !! below turns that
        // into a failure.
        val stored = GlobalContext.get().get<UrlMappingRepository>().findById(id.toLong())
        assertEquals("https://mobile.shop.example/delivery", stored!!.url)
        // The web view writes the mapping back when it closes; a recreated web view reads it again.
        GlobalContext.get().get<UrlMappingRepository>().update(stored)
        // After the update, the same id must still find an equal mapping.
        assertEquals(stored, GlobalContext.get().get<UrlMappingRepository>().findById(id.toLong()))
    }

    /**
     * The base navigate returns the destination unchanged, so the controller's state still moves
     * on after the entry is recorded.
     */
    private fun recorder(name: String, opened: MutableList<String>) = object : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(name)
        override fun navigate(
            destination: NavDestination,
            args: android.os.Bundle?,
            navOptions: androidx.navigation.NavOptions?,
            navigatorExtras: Navigator.Extras?,
        ): NavDestination? {
            // Records whether the target is the web view fragment and the "id" string argument,
            // which is null when absent.
            opened += "${destination.id == R.id.web_view_fragment}:id=${args?.getString("id")}"
            return super.navigate(destination, args, navOptions, navigatorExtras)
        }
    }
}
