package com.velvevex.eci.ui.shoppingcart.view

import app.testing.text
import app.testing.nodes
import app.testing.clickParent
import app.testing.composeRoot
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.cart4.CartState
import app.di11.selectRepository
import app.testing.awaitStartSync
import app.testing.awaitValue
import app.testing.DeviceWebSettings
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.startMainActivity
import app.testing.useCurrentChoreographerForCompose
import com.velvevex.eci.ui.product.detail.view.ProductDetailFragment
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import com.velvevex.mobile.app.main.ui.activitiy.MainActivity
import com.velvevex.mobile.common.deeplink.product.ProductDetailDeepLink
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import product.detail.ProductSection
import stubs.backend.BackendServer

/**
 * From the program's start in Germany (the shop's cart on the backend stand-in), laid out as a phone: products added
 * on their pages stand in the cart tab with their steppers, the total and the checkout button; a plus raises its line's
 * quantity and the total, the checkout button opens the checkout, the remove button takes a product out of the cart,
 * and the shop's warning on a cart answer stands in the cart as a message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = RobolectricMobileApplication::class, qualifiers = "w360dp-h640dp-xxhdpi",
    // The checkout is a web view.
    shadows = [DeviceWebSettings::class], instrumentedPackages = ["androidx.webkit"],
)
class ShoppingCartFragmentTest {

    private lateinit var backend: BackendServer
    private lateinit var main: MainActivity

    @Before
    fun start() {
        backend = BackendServer.start(8765)
        useCurrentChoreographerForCompose()
        ignoreFirebaseSessionsFailures()
        main = startMainActivity()
        awaitStartSync()
    }

    @After
    fun tearDown() {
        backend.close()
        stopKoin()
    }

    /** Milk (1,19 €) and the pan set (24,99 €), 4,95 € shipping below the free-shipping threshold. */
    @Test
    fun listsTwoAddedProductsWhosePlusRaisesTheTotalAndOpensTheCheckout() {
        addOnItsPage(1001)
        addOnItsPage(3002)
        val cart = openCartTab()
        await(cart) { texts(cart).containsAll(listOf("Frische Vollmilch 1 l", "Pfannenset 3-teilig", "31,13 €")) }
        val label = cart.cartViewModel.checkoutLabel.uppercase(Locale.ROOT)
        val shown = nodes(root(cart)).filter { it.shown() }
        assertEquals(listOf(1080, 1920), listOf(main.window.decorView.width, main.window.decorView.height))
        assertTrue(shown.map { it.text() }.toString(), shown.map { it.text() }.containsAll(listOf("Frische Vollmilch 1 l", "Pfannenset 3-teilig", "31,13 €", label)))
        // A stepper per line (its long press), each showing its line's count.
        assertEquals(listOf("1", "1"), shown.filter { SemanticsActions.OnLongClick in it.config }.map { nodes(it).joinToString("") { node -> node.text() } })

        plus(cart, "Frische Vollmilch 1 l").click()
        await(cart) { quantityOf("100001") == 2 && texts(cart).contains("32,32 €") }

        nodes(root(cart)).first { it.text() == label }.clickParent()
        awaitValue { main.getNavigator().currentDestination?.takeIf { it.id == R.id.mindshiftCheckoutFragment } }
    }

    @Test
    fun removeButtonTakesTheProductOutOfTheCart() {
        addOnItsPage(1001)
        val cart = openCartTab()
        await(cart) { texts(cart).contains("Frische Vollmilch 1 l") }
        // The toolbar's menu item starts editing, which shows each row's remove button.
        val toolbar = cart.requireView().findViewById<Toolbar>(R.id.toolbar)
        await(cart) { toolbar.menu.size() > 0 }
        toolbar.menu.performIdentifierAction(toolbar.menu.getItem(0).itemId, 0)
        val remove = ApplicationProvider.getApplicationContext<RobolectricMobileApplication>().getString(R.string.cart_remove_product)
        await(cart) { texts(cart).contains(remove) }
        nodes(root(cart)).first { it.text() == remove }.clickParent()
        await(cart) { !texts(cart).contains("Frische Vollmilch 1 l") }
        assertTrue(products().isNullOrEmpty())
    }

    /**
     * The young gouda (3 left online) stepped past its stock in the cart: read again (the cart's reload, as after the
     * checkout), the shop's stock check lowers it to its stock and the cart shows the shop's warning as a message.
     */
    @Test
    fun aQuantityOverTheStockShowsTheShopsWarning() {
        addOnItsPage(1003)
        val cart = openCartTab()
        for (quantity in 2..4) {
            await(cart) { texts(cart).contains("Gouda jung 400 g") }
            plus(cart, "Gouda jung 400 g").click()
            await(cart) { quantityOf("100003") == quantity }
        }
        cart.cartViewModel.reloadCart()
        await(cart) { texts(cart).contains("Only 3 left of 100003") }
        // The message stands above the rows, the gouda back at its stock.
        assertEquals("Only 3 left of 100003", texts(cart).first { it.isNotBlank() })
        assertEquals(3, quantityOf("100003"))
    }

    /** Opens the product's page by its deep link, as the program does, and taps its add-to-cart button once the page shows its product. */
    private fun addOnItsPage(productId: Long) {
        main.getNavigator().navigate(ProductDetailDeepLink(id = productId).createDeepLink())
        val page = awaitValue {
            (host().childFragmentManager.primaryNavigationFragment as? ProductDetailFragment)?.view
                ?.takeIf { it.findViewById<TextView>(R.id.tv_product_title).text.isNotEmpty() }
        }
        val lines = products()?.size ?: 0
        page.findViewById<View>(R.id.btn_action).performClick()
        awaitValue { products()?.takeIf { it.size > lines } }
    }

    /** Taps the bottom bar's cart tab and returns the cart it shows. */
    private fun openCartTab(): ShoppingCartFragment {
        main.findViewById<View>(R.id.navCart).performClick()
        return awaitValue { host().childFragmentManager.primaryNavigationFragment as? ShoppingCartFragment }
    }

    private fun host() = main.supportFragmentManager.findFragmentById(R.id.nav_fragment) as NavHostFragment

    /** The plus icon of the line of [title]: the last clickable icon of the first stepper (its long press) after the title. */
    private fun plus(cart: ShoppingCartFragment, title: String): SemanticsNode {
        val line = nodes(root(cart)).let { it.drop(it.indexOfFirst { node -> node.text() == title }) }
        return nodes(line.first { SemanticsActions.OnLongClick in it.config }).last { SemanticsActions.OnClick in it.config }
    }

    /** Shown in the window: laid out inside it with a size, above the bottom bar. */
    private fun SemanticsNode.shown(): Boolean = boundsInWindow.let {
        !it.isEmpty && it.left >= 0 && it.top >= 0 && it.right <= 1080 && it.bottom <= main.findViewById<View>(R.id.banner_frame).top
    }

    private fun quantityOf(erp: String): Int? = products()?.singleOrNull { it.erpNumber == erp }?.cartQuantityHandler?.getInitialCount()

    private fun products(): List<ProductSection.Product>? = runBlocking {
        (selectRepository().observeCart().first() as? CartState.Cart)
            ?.items?.filterIsInstance<ProductSection.Product>()
    }

    private fun SemanticsNode.click() {
        config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun texts(cart: ShoppingCartFragment): List<String> = runCatching { nodes(root(cart)).map { it.text() } }.getOrDefault(emptyList())

    private fun root(cart: ShoppingCartFragment): SemanticsNode = cart.requireView().composeRoot()

    private fun await(cart: ShoppingCartFragment, condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("the cart shows " + texts(cart))
    }

}
