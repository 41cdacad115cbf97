package com.velvevex.eci.ui.shoppingcart.view

import app.testing.text
import app.testing.nodes
import app.testing.composeRoot
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.test.core.app.ApplicationProvider
import app.cart4.CartState
import app.di11.selectRepository
import app.testing.awaitStartSync
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.startMainActivity
import app.testing.useCurrentChoreographerForCompose
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import com.velvevex.mobile.model.local.SlimProduct
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import product.detail.ProductSection
import stubs.backend.BackendServer

/**
 * The cart tab (shoppingCart deep link), after the program's start in Germany (the shop's cart on the
 * backend stand-in), shows the cart's product with the backend stand-in's title, its total and the
 * shipping; its stepper changes the quantity, its remove button takes the product out of the cart, and
 * its checkout button goes on to the checkout; the shop's warning on a cart answer stands in the cart as a message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class ShoppingCartFragmentTest {

    private lateinit var backend: BackendServer
    private lateinit var navController: NavHostController
    private lateinit var fragment: ShoppingCartFragment

    @Before
    fun openCartWithMilk() {
        backend = BackendServer.start(8765)
        useCurrentChoreographerForCompose()
        ignoreFirebaseSessionsFailures()
        startMainActivity()
        awaitStartSync()
        runBlocking(Dispatchers.IO) {
            selectRepository().addToShoppingCart(
                SlimProduct(productErp = "100001", productId = 1001, productName = "Milk", price = 1.19,
                    addToCartQuantity = 3, maxOrderQuantity = 10, availableStock = 40),
                emptyList(), false, {}, {}, {}
            )
        }

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        // The program's graph, whose screens are recorded instead of opened.
        navController = NavHostController(activity).apply {
            listOf("fragment", "dialog").forEach { name ->
                navigatorProvider.addNavigator(name, object : Navigator<NavDestination>() { override fun createDestination() = NavDestination(name) })
            }
            setGraph(R.navigation.main_nav_graph)
        }
        Navigation.setViewNavController(activity.findViewById(android.R.id.content), navController)
        val match = navController.graph.matchDeepLink(NavDeepLinkRequest.Builder.fromUri(Uri.parse("example-app://shoppingCart")).build())!!
        assertEquals(R.id.shoppingCartFragment, match.destination.id)
        fragment = ShoppingCartFragment().apply { arguments = match.matchingArgs }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        await { texts().contains("Frische Vollmilch 1 l") }
    }

    @After
    fun tearDown() {
        backend.close()
        stopKoin()
    }

    /** The line's total, the shipping below the free-shipping threshold and the cart's total, as the German shop writes them. */
    @Test
    fun listsTheProductWithItsTotalAndTheShipping() {
        val shown = texts()
        // 3 x 1,19 €, shown as its whole and its cent part; 4,95 € shipping; 8,52 € in all.
        assertTrue(shown.toString(), ("3," to "57 €") in shown.zipWithNext() && shown.containsAll(listOf("4,95 €", "8,52 €")))
    }

    @Test
    fun stepperChangesTheQuantity() {
        assertTrue(texts().toString(), texts().contains("3"))
        val nodes = nodes(root())
        val count = nodes.indexOfFirst { it.text() == "3" }
        // The plus icon is the first clickable node after the count.
        nodes.drop(count + 1).first { SemanticsActions.OnClick in it.config }.click()
        await { cartQuantity() == 4 }
        assertEquals(4, cartQuantity())
    }

    @Test
    fun removeButtonTakesTheProductOutOfTheCart() {
        // The toolbar's menu item starts editing, which shows each row's remove button.
        val toolbar = fragment.requireView().findViewById<Toolbar>(R.id.toolbar)
        await { toolbar.menu.size() > 0 }
        toolbar.menu.performIdentifierAction(toolbar.menu.getItem(0).itemId, 0)
        val remove = ApplicationProvider.getApplicationContext<RobolectricMobileApplication>().getString(R.string.cart_remove_product)
        await { texts().contains(remove) }
        nodes(root()).first { it.text() == remove }.clickParent()
        await { !texts().contains("Frische Vollmilch 1 l") }
        assertTrue(products().isNullOrEmpty())
    }

    @Test
    fun checkoutButtonOpensTheCheckout() {
        // The shop's Mindshift checkout.
        val label = fragment.cartViewModel.checkoutLabel.uppercase(Locale.ROOT)
        nodes(root()).first { it.text() == label }.clickParent()
        assertEquals(R.id.mindshiftCheckoutFragment, navController.currentDestination!!.id)
    }

    /**
     * The young gouda (3 left online) stepped past its stock in the cart: read again (the cart's reload, as after the
     * checkout), the shop's stock check lowers it to its stock and the cart shows the shop's warning as a message.
     */
    @Test
    fun aQuantityOverTheStockShowsTheShopsWarning() {
        runBlocking(Dispatchers.IO) {
            selectRepository().addToShoppingCart(
                SlimProduct(productErp = "100003", productId = 1003, productName = "Gouda", price = 2.49,
                    addToCartQuantity = 3, maxOrderQuantity = 10, availableStock = 3),
                emptyList(), false, {}, {}, {}
            )
        }
        // The list keeps its place when its rows change: the user scrolls back to its top.
        await { scrollToTop(); texts().contains("Gouda jung 400 g") }
        val nodes = nodes(root()).let { it.drop(it.indexOfFirst { node -> node.text() == "Gouda jung 400 g" }) }
        // The plus icon is the first clickable node after the row's count.
        nodes.drop(nodes.indexOfFirst { it.text() == "3" } + 1).first { SemanticsActions.OnClick in it.config }.click()
        await { quantityOf("100003") == 4 }
        fragment.cartViewModel.reloadCart()
        await { scrollToTop(); texts().contains("Only 3 left of 100003") }
        // The message stands above the rows, the gouda back at its stock.
        assertEquals("Only 3 left of 100003", texts().first { it.isNotBlank() })
        assertEquals(3, quantityOf("100003"))
    }

    private fun scrollToTop() {
        nodes(root()).firstOrNull { SemanticsActions.ScrollToIndex in it.config }?.config?.get(SemanticsActions.ScrollToIndex)?.action?.invoke(0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun quantityOf(erp: String): Int? = products()?.singleOrNull { it.erpNumber == erp }?.cartQuantityHandler?.getInitialCount()

    private fun cartQuantity(): Int? = products()?.singleOrNull()?.cartQuantityHandler?.getInitialCount()

    private fun products(): List<ProductSection.Product>? = runBlocking {
        (selectRepository().observeCart().first() as? CartState.Cart)
            ?.items?.filterIsInstance<ProductSection.Product>()
    }

    private fun SemanticsNode.click() {
        config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun SemanticsNode.clickParent() {
        var node: SemanticsNode? = this
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        node!!.click()
    }

    private fun texts(): List<String> = runCatching { nodes(root()).map { it.text() } }.getOrDefault(emptyList())

    private fun root(): SemanticsNode = fragment.requireView().composeRoot()

    private fun await(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("the cart shows " + texts())
    }

}
