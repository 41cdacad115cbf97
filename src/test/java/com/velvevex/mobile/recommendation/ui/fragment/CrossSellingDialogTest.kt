/*
 * Starts the main activity against the backend stub, waits for the start sync and navigates the
 * main navigator with a CrossSellingDialogDeepLink. It then finds the dialog among the child
 * fragments of the activity's fragments. The recommendation list is laid out so its rows exist,
 * and the first row's add button is triggered through its Compose OnClick semantics action. The
 * cart flow from selectRepository is then polled until product 3002 appears. A click on the second
 * row must then reach the product destination with that row's title as its argument.
 */
package com.velvevex.mobile.recommendation.ui.fragment

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.recyclerview.widget.RecyclerView
import app.cart4.CartState
import app.di11.selectRepository
import app.testing.awaitValue
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.awaitStartSync
import app.testing.startMainActivity
import app.testing.texts
import app.testing.useCurrentChoreographerForCompose
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import com.velvevex.mobile.common.deeplink.product.CrossSellingDialogDeepLink
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import product.detail.ProductSection
import stubs.backend.BackendServer

/**
 * The cross-selling dialog opened by its deep link lists the recommendations of the link's data
 * path from the backend; a product's add button puts it into the cart, and a tapped product opens
 * its product page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class CrossSellingDialogTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theDialogListsTheRecommendationsAddsToTheCartAndOpensATappedProduct() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            useCurrentChoreographerForCompose()
            val main = startMainActivity()
            awaitStartSync()
            val navigator = main.getNavigator()
            // The wait ends once the navigator has a current destination, which only exists after
            // its graph is set, so the deep link is not navigated before that.
            awaitValue { navigator.currentDestination }
            navigator.navigate(CrossSellingDialogDeepLink(dataPath = "recommendationService/de/product/de/3003").createDeepLink())
            assertEquals(R.id.crossSellingDialog, navigator.currentDestination!!.id)

            val dialog = awaitValue {
                // The dialog sits one level down, in a child fragment manager of one of the
                // activity's fragments, so only that level is flattened.
                main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                    .filterIsInstance<CrossSellingDialog>().firstOrNull()?.view
            }
            val list = awaitValue { dialog.findViewById<RecyclerView>(R.id.rvCrossSellingProducts).takeIf { it.adapter!!.itemCount > 0 } }
            // Raw ints used as MeasureSpecs have zero mode bits, so 1080 and 1920 are measured as
            // UNSPECIFIED with those sizes, enough for the rows to be created and laid out.
            list.measure(1080, 1920)
            list.layout(0, 0, 1080, 1920)
            // The other products of the apron's category, best sellers first.
            assertEquals(listOf("Pfannenset 3-teilig", "Standmixer 1000 W"), texts(list).filter { it.isNotEmpty() })

            // The pan set's add button puts it into the cart.
            composeRoot(list.getChildAt(0)).let(::nodes).first { SemanticsActions.OnClick in it.config }
                .config[SemanticsActions.OnClick].action!!.invoke()
            // first() takes the cart's current state from the flow. Any state other than
            // CartState.Cart yields null, and the wait continues until product 3002 is among the
            // items.
            awaitValue {
                runBlocking { (selectRepository().observeCart().first() as? CartState.Cart)?.items }
                    ?.filterIsInstance<ProductSection.Product>()?.firstOrNull { it.productId == 3002L }
            }

            // The card is the row itself.
            list.getChildAt(1).performClick()
            // Waits until the click has navigated to the product destination.
            awaitValue { navigator.currentDestination?.takeIf { it.id == R.id.product_destination } }
            assertEquals("Standmixer 1000 W", navigator.currentBackStackEntry!!.arguments!!.getString("title"))
        }
    }

    /**
     * Flattens the unmerged semantics tree in pre-order, so the first match is the outermost node
     * that has a click action.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /**
     * Depth-first search for the first Compose root view. A leaf that is not a Compose root has an
     * empty range, so firstNotNullOf throws. runCatching in the caller turns that into null and
     * the search moves on to the next sibling. At the top level the exception reaches the test
     * when no Compose root exists.
     */
    private fun composeRoot(view: View): SemanticsNode {
        if (view is ViewRootForTest) return view.semanticsOwner.unmergedRootSemanticsNode
        return (0 until ((view as? ViewGroup)?.childCount ?: 0)).firstNotNullOf { runCatching { composeRoot((view as ViewGroup).getChildAt(it)) }.getOrNull() }
    }
}
