package com.velvevex.mobile.recommendation.ui.fragment

import androidx.recyclerview.widget.RecyclerView
import app.testing.awaitValue
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.startMainActivity
import app.testing.texts
import app.testing.useCurrentChoreographerForCompose
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import com.velvevex.mobile.common.deeplink.product.CrossSellingDialogDeepLink
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/**
 * The cross-selling dialog opened by its deep link lists the recommendations of the link's data
 * path from the backend, and a tapped product opens its product page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class CrossSellingDialogTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theDialogListsTheRecommendationsAndOpensATappedProduct() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            useCurrentChoreographerForCompose()
            val main = startMainActivity()
            val navigator = main.getNavigator()
            awaitValue { navigator.currentDestination }
            navigator.navigate(CrossSellingDialogDeepLink(dataPath = "recommendationService/de/product/de/3003").createDeepLink())
            assertEquals(R.id.crossSellingDialog, navigator.currentDestination!!.id)

            val dialog = awaitValue {
                main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                    .filterIsInstance<CrossSellingDialog>().firstOrNull()?.view
            }
            val list = awaitValue { dialog.findViewById<RecyclerView>(R.id.rvCrossSellingProducts).takeIf { it.adapter!!.itemCount > 0 } }
            list.measure(1080, 1920)
            list.layout(0, 0, 1080, 1920)
            // The other products of the apron's category, best sellers first.
            assertEquals(listOf("Pfannenset 3-teilig", "Standmixer 1000 W"), texts(list).filter { it.isNotEmpty() })

            // The card is the row itself.
            list.getChildAt(1).performClick()
            awaitValue { navigator.currentDestination?.takeIf { it.id == R.id.product_destination } }
            assertEquals("Standmixer 1000 W", navigator.currentBackStackEntry!!.arguments!!.getString("title"))
        }
    }
}
