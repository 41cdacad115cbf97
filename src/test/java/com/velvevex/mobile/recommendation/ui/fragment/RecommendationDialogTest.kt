/*
 * Starts the main activity against the backend stub to bring up the app's Koin context and start
 * sync, then switches on the recommendation feature flag locally. A separate bare activity with a
 * recording nav controller then hosts each screen. The test creates the product page, the variant
 * sheet and the recommendation dialog by hand. Each gets the arguments that the controller's back
 * stack holds after the previous screen has navigated, so the flow follows the main graph without
 * a nav host.
 */
package com.velvevex.mobile.recommendation.ui.fragment

import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.abtest.FeatureFlag
import app.config.ConfigManager
import app.testing.views
import app.testing.awaitStartSync
import app.testing.awaitValue
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.recordingNavController
import app.testing.startMainActivity
import app.testing.texts
import app.testing.useCurrentChoreographerForCompose
import com.google.android.material.chip.Chip
import com.velvevex.eci.ui.product.detail.view.ProductDetailFragment
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import com.velvevex.mobile.product.ui.variant.fragment.VariantFragment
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
 * With the recommendation widget test on, a size added to the cart from the product page's variant
 * sheet opens the recommendation dialog, which lists the product's recommendations from the backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class RecommendationDialogTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun addingASizeToTheCartOpensTheRecommendations() {
        ApplicationProvider.getApplicationContext<RobolectricMobileApplication>()
        BackendServer.start(8765).use {
            useCurrentChoreographerForCompose()
            ignoreFirebaseSessionsFailures()
            // The returned activity is not used. Starting it only brings up the app and triggers
            // the sync that the next line waits for.
            startMainActivity()
            awaitStartSync()
            runBlocking {
                // The recommendation widget's A/B test, in its local setting.
                GlobalContext.get().get<ConfigManager>().updateLocalConfig(FeatureFlag.Test8("a1_reco_widget"))
            }
            // A second, bare activity hosts the screens, with a recording nav controller bound to
            // it.
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val navController = recordingNavController(activity)
            val page = ProductDetailFragment().apply {
                arguments = navController.graph.matchDeepLink(
                    NavDeepLinkRequest.Builder.fromUri(Uri.parse("example-app://productdetail?id=3003")).build(),
                )!!.matchingArgs
            }
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
            // ifEmpty turns an empty title into null, so the wait lasts until the product page
            // shows a title.
            awaitValue { page.requireView().findViewById<TextView>(R.id.tv_product_title).text.ifEmpty { null } }

            // The action button navigates the recording controller to the variant sheet, and the
            // sheet then takes its arguments from the back stack entry.
            page.requireView().findViewById<View>(R.id.btn_action).performClick()
            val sheet = VariantFragment().apply { arguments = awaitValue { navController.currentBackStackEntry?.arguments } }
            // The sheet is shown in the page's parent fragment manager, the one the page itself
            // was added to.
            sheet.show(page.parentFragmentManager, "variant")
            awaitValue {
                // Each attempt measures with raw ints, which act as UNSPECIFIED specs, and lays
                // the sheet out so its chips exist before they are searched.
                sheet.view?.let { it.measure(1080, 1920); it.layout(0, 0, 1080, 1920) }
                sheet.view?.let { views(it).filterIsInstance<Chip>().firstOrNull { chip -> chip.text == "M" } }
            }.performClick()
            // The sheet's window reaches the program's graph, as the nav host's dialogs do.
            sheet.requireDialog().window!!.decorView.let { Navigation.setViewNavController(it, navController) }
            // The secondary button triggers the add-to-cart, and the wait below ends once the
            // controller reaches the recommendation dialog.
            sheet.requireView().findViewById<View>(R.id.variant_secondary_button).performClick()
            awaitValue { navController.currentDestination?.takeIf { it.id == R.id.recommendationDialog } }

            // The dialog takes the arguments of the back stack entry that the variant sheet's
            // navigation created.
            val dialog = RecommendationDialog().apply { arguments = navController.currentBackStackEntry!!.arguments }
            dialog.show(activity.supportFragmentManager, "recommendations")
            // The !! fails the test if the list has no adapter. Otherwise the wait continues until
            // the adapter reports at least one item.
            val list = awaitValue { dialog.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.adapter!!.itemCount > 0 } }
            list.measure(1080, 1920)
            // The list is laid out within a 1080 × 1920 frame so its rows are bound before their
            // texts are collected.
            list.layout(0, 0, 1080, 1920)
            // The other products of the apron's category, best sellers first.
            assertEquals(listOf("Pfannenset 3-teilig", "Standmixer 1000 W"), texts(list).filter { it.isNotEmpty() })
        }
    }
}
