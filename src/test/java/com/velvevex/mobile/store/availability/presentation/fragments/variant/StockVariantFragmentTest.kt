/*
 * Builds a ProductDetails with three size variants and one choice whose options are the same
 * sizes, selects it through Koin, and opens the stockvariant deep link in the main activity's nav
 * host. While waiting for the chooser, the test measures and lays out its root on each poll before
 * counting chips. After it taps the second chip and the show-stock button, it waits for the nav
 * controller to reach stockMapFragment. It then waits for the selected product's variant to become
 * a VariantState.Variant and checks that variant's EAN.
 */
package com.velvevex.mobile.store.availability.presentation.fragments.variant

import android.net.Uri
import android.view.View
import android.widget.TextView
import android.view.View.MeasureSpec
import androidx.databinding.ObservableBoolean
import androidx.navigation.fragment.NavHostFragment
import app.product.model2.Choice
import app.product.model2.Option
import app.product.model2.ProductDetails
import app.product.model2.Variant
import app.product.model2.VariantState
import app.testing.views
import app.testing.awaitValue
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.startMainActivity
import app.usecase.SelectProductUseCase
import app.usecase.SelectedProductUseCase
import com.google.android.material.chip.Chip
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/**
 * The variant chooser of the stock in stores (the stockvariant deep link), for a product with
 * sizes: it lists the sizes, a chosen size can be looked up, and "show stock in stores" takes that
 * variant to the stock map.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class StockVariantFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun choosingASizeTakesThatVariantToTheStockMap() {
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            val koin = GlobalContext.get()
            val main = startMainActivity()
            // The stand-in's blender 3001 in sizes S, M and L.
            val sizes = listOf("S" to "4000000000110", "M" to "4000000000127", "L" to "4000000000134")
            // optionId is index + 1, so S, M and L get ids 1, 2 and 3, all enabled.
            val options = sizes.mapIndexed { index, (size, _) -> Option(optionId = index + 1L, text = size, isEnabled = ObservableBoolean(true)) }
            val product = ProductDetails(
                productId = "3001", lidlProductNumber = "300001",
                variants = sizes.mapIndexed { index, (_, ean) -> Variant(ean = ean, erp = "30003${index + 1}", options = listOf(options[index].copy())) },
                choices = listOf(Choice(index = 0, choiceId = 1, text = "Größe", isEnabled = ObservableBoolean(true), options = options)),
            )
            runBlocking { koin.get<SelectProductUseCase>().selectProduct(product) }
            val host = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
            host.navController.navigate(Uri.parse("example-app://stockvariant"))
            val chooser = awaitValue {
                host.childFragmentManager.fragments.filterIsInstance<StockVariantFragment>().firstOrNull()?.view
                    ?.takeIf { root -> layOut(root); chips(root).isNotEmpty() }
            }
            assertEquals(listOf("S", "M", "L"), chips(chooser).map { it.text.toString() })
            // single fails the test if there is no TextView with this text or if there is more
            // than one.
            val showStock = views(chooser).single { it is TextView && it.text.toString() == "Show stock in stores" }
            // The button starts disabled because no size has been chosen yet.
            assertFalse(showStock.isEnabled)

            // Index 1 is chip "M", which is why the EAN expected at the end is M's
            // "4000000000127".
            chips(chooser)[1].performClick()
            // The test waits for the chosen size to enable the button before clicking it.
            awaitValue { showStock.takeIf { it.isEnabled } }
            showStock.performClick()

            awaitValue { host.navController.currentDestination?.takeIf { it.id == R.id.stockMapFragment } }
            // as? yields null while the selection is not a VariantState.Variant, so awaitValue
            // keeps polling.
            val selected = awaitValue { (koin.get<SelectedProductUseCase>().getSelectedProduct().value.selectedVariant as? VariantState.Variant) }
            assertEquals("4000000000127", selected.ean)
        }
    }

    private fun layOut(root: View) {
        // The root gets an exact 1080 by 1920 size on every call, so repeated polls lay it out the
        // same way.
        root.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
    }

    /**
     * Keeps only the Chip views, in the order that views(root) returns them; the tests rely on
     * that order to match S, M, L.
     */
    private fun chips(root: View): List<Chip> = views(root).filterIsInstance<Chip>()
}
