/*
 * Sets German country and language in the ConfigManager, then adds a FlyerOverviewFragment to a
 * plain themed activity, passing the arguments the flyer deep link matched in the program's graph.
 * The test polls until the fragment's RecyclerView holds three items, then lays the list out at a
 * fixed size so its rows exist as child views. It checks each row's texts in screen order.
 * Clicking the card around one row's image must move the recording nav controller to the flyer
 * detail destination, with that flyer's id as argument.
 */
package com.velvevex.mobile.flyer.ui.fragment

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavDeepLinkRequest
import androidx.recyclerview.widget.RecyclerView
import app.abtest.Preference
import app.config.ConfigManager
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.recordingNavController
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
import app.testing.texts

/**
 * The flyer deep link opens the flyer overview, which lists the country's flyers from the backend
 * stand-in under their theme; a click on a flyer opens its pages through the flyerdetail deep link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class FlyerOverviewFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun listsTheFlyersAndAClickOpensTheFlyer() {
        BackendServer.start(8765).use {
            ignoreFirebaseSessionsFailures()
            val configManager = GlobalContext.get().get<ConfigManager>()
            // Written before the fragment exists, so the overview's first load already uses the
            // German settings. runBlocking waits for both writes to finish.
            runBlocking {
                configManager.updateLocalConfig(Preference.CountryCode("de"))
                configManager.updateLocalConfig(Preference.LanguageCode("de"))
            }
            // The theme is set on the activity before setup runs onCreate, so views inflated from
            // the app's layouts can resolve their theme attributes.
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
            // The program's graph, whose screens are recorded instead of opened.
            val navController = recordingNavController(activity)
            val match = navController.graph.matchDeepLink(NavDeepLinkRequest.Builder.fromUri(Uri.parse("example-app://flyer")).build())!!
            assertEquals(R.id.flyerOverviewFragment, match.destination.id)
            val fragment = FlyerOverviewFragment().apply { arguments = match.matchingArgs }
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

            // The RecyclerView must be a direct child of the fragment's root view. single() fails
            // if there is none or more than one.
            val list = (fragment.requireView() as ViewGroup).let { root ->
                (0 until root.childCount).map(root::getChildAt).filterIsInstance<RecyclerView>().single()
            }
            // Polls up to 500 times while the adapter lacks three items. Each pass idles the main
            // looper and sleeps 20 ms, so the sleeps add up to about 10 s at most. Once the count
            // is reached, the remaining passes do nothing. Nothing fails here if the items never
            // arrive; the row-count assertion below reports it.
            repeat(500) {
                if (list.adapter?.itemCount != 3) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(20)
                }
            }
            // Without a measure and layout pass the list attaches no child views. A size of 1080
            // by 1920 pixels leaves room for all three rows.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            shadowOf(Looper.getMainLooper()).idle()
            val rows = (0 until list.childCount).map { texts(list.getChildAt(it)) }
            assertEquals(rows.toString(), 3, rows.size)
            assertEquals(true, rows[0].contains("Prospekte"))
            assertEquals(true, rows[1].contains("Angebote der Woche"))
            assertEquals(true, rows[2].contains("Haushalt & Technik"))

            // The click goes to the nearest CardView ancestor of row 1's image, found by walking
            // up the parents. first() throws if the walk leaves the view tree without finding a
            // CardView.
            list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.flyer_card_image).let { image ->
                generateSequence(image.parent as View) { it.parent as? View }.first { it is androidx.cardview.widget.CardView }
            }.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The recording controller changes its current destination without showing a screen.
            // The back stack entry's id argument therefore shows which flyer the click chose.
            assertEquals(R.id.flyerDetailFragment, navController.currentDestination!!.id)
            assertEquals("week-offers", navController.currentBackStackEntry!!.arguments!!.getString("id"))
        }
    }
}
