package app.cart

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.navigation.fragment.NavHostFragment
import app.abtest.FeatureFlag
import app.cart4.CartState
import app.config.ConfigManager
import app.di11.selectRepository
import app.payment.PayPalBridge
import app.testing.DeviceWebSettings
import app.testing.awaitStartSync
import app.testing.awaitValue
import app.testing.composeRoot
import app.testing.nodes
import app.testing.startMainActivity
import app.testing.text
import app.testing.useCurrentChoreographerForCompose
import com.velvevex.eci.ui.shoppingcart.view.ShoppingCartFragment
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import com.velvevex.mobile.model.local.SlimProduct
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/**
 * The remote cart of a shop that allows PayPal shows the PayPal button; what the PayPal page reports
 * through the bridge: a cancel shows its message, the payment details order the cart in one click,
 * and the app goes on to the checkout summary, back from which the cart is empty.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = RobolectricMobileApplication::class,
    instrumentedPackages = ["androidx.webkit"],
    shadows = [DeviceWebSettings::class],
)
class OneClickCheckoutTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun thePayPalPagesDetailsOrderTheCartInOneClick() {
        useCurrentChoreographerForCompose()
        BackendServer.start(8765).use { backend ->
            val main = startMainActivity()
            awaitStartSync()
            val root = backend.mobileServerBaseUrl() + "/"
            // The native payments test, switched on locally (tracking, which reads the remote test, is off).
            runBlocking { GlobalContext.get().get<ConfigManager>().updateLocalConfig(FeatureFlag.Test15("a1_native_payments")) }
            runBlocking(Dispatchers.IO) {
                selectRepository().addToShoppingCart(
                    SlimProduct(productErp = "100001", productId = 1001, productName = "Milk", price = 1.19,
                        addToCartQuantity = 2, maxOrderQuantity = 10, availableStock = 40),
                    emptyList(), false, {}, {}, {}
                )
            }
            // The cart has its product (the add runs on) before it is shown.
            runBlocking { selectRepository().observeCart().first { it is CartState.Cart } }
            val host = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
            host.navController.navigate(Uri.parse("example-app://shoppingCart"))
            val cart = awaitValue { host.childFragmentManager.fragments.filterIsInstance<ShoppingCartFragment>().firstOrNull() }
            // The shop allows PayPal (9003) for this cart: the button's page is hosted with the bridge.
            val webView = awaitValue { cart.view?.let { webViews(it).firstOrNull() } }
            val payPal = shadowOf(webView).getJavascriptInterface("paymentHandler") as PayPalBridge
            // The remote cart's total: 2 x 1,19 is below the shop's free shipping (from 50), so the
            // standard shipping (4,95) counts in the total shown below the list (7,33).
            val shown = texts(cart)
            assertEquals("7,33 €", shown[shown.indexOf("incl. VAT, plus shipping") + 1])

            payPal.postMessage("sendErrorOrCancelDetails", """{"type":"CANCEL","errorMessage":"Zahlung abgebrochen"}""")
            awaitValue { texts(cart).takeIf { "Zahlung abgebrochen" in it } }

            payPal.postMessage(
                "sendPaypalDetails",
                """{"paymentDetails":{"paymentMode":"PAYPAL","token":"EC-4711","emailAddress":"kim@example.org",
                   "shippingAddress":{"firstName":"Kim","lastName":"Berg","addressLine1":"Hauptstraße 1",
                   "postalCode":"10178","city":"Berlin","countryCode":"DE"}}}"""
            )
            val order = awaitValue { backend.orders().singleOrNull() }
            assertEquals("PAYPAL", order["paymentMode"].asText())
            assertEquals("100001", order["cartItems"][0]["erpNumber"].asText())
            assertEquals(2, order["cartItems"][0]["quantity"].asInt())
            // The app goes on to the checkout's summary page.
            awaitValue { host.navController.currentDestination?.takeIf { it.id == R.id.mindshiftCheckoutFragment } }
            assertEquals(root + "checkout/summary", host.navController.currentBackStackEntry!!.arguments!!.getString("returnUrl"))

            // Back in the cart, it reloads: empty now.
            main.onBackPressedDispatcher.onBackPressed()
            awaitValue { host.navController.currentDestination?.takeIf { it.id == R.id.shoppingCartFragment } }
            awaitValue { runBlocking { selectRepository().observeCart().first() } as? CartState.Empty }
            awaitValue { texts(cart).takeIf { cart.cartViewModel.emptyCartText in it } }
        }
    }

    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(cart: ShoppingCartFragment): List<String> =
        runCatching { nodes(cart.requireView().composeRoot()).map { it.text() } }.getOrDefault(emptyList())
}
