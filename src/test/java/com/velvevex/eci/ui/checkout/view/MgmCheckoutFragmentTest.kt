/*
 * Runs the whole app through MainActivity against the BackendServer on port 8765. One product is
 * put in the cart through the repository, the cart is opened by deep link, and its Compose
 * checkout button is clicked. The test then checks what the MgmCheckoutFragment's web view posts.
 * The PostingWebView shadow, registered in the Config annotation, captures that post. The test
 * next calls the page's MobileUtils bridge with a confirmation basket and waits for three things:
 * the cart table to empty, the purchase counter to rise by one and the success flag to be set.
 */
package com.velvevex.eci.ui.checkout.view

import app.testing.text
import app.testing.clickParent
import app.testing.nodes
import app.testing.composeRoot
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import app.abtest.Preference
import app.cart4.CartState
import app.config.ConfigManager
import app.dao.ShoppingCartDao
import app.di11.selectRepository
import app.testing.DeviceWebSettings
import app.testing.awaitValue
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.awaitStartSync
import app.testing.startMainActivity
import app.testing.useCurrentChoreographerForCompose
import checkout.webview.CheckoutJsBridge
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.velvevex.eci.ui.shoppingcart.view.ShoppingCartFragment
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import com.velvevex.mobile.model.local.SlimProduct
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWebView
import product.detail.ProductSection
import stubs.backend.BackendServer

/**
 * Without the Mindshift checkout, the cart's checkout button opens the MGM checkout, which posts
 * the cart's basket to the checkout of the backend stand-in; the confirmation page's basket
 * (handed over through MobileUtils) counts the purchase and takes the ordered product out of the
 * cart.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = RobolectricMobileApplication::class,
    instrumentedPackages = ["androidx.webkit"],
    shadows = [DeviceWebSettings::class, MgmCheckoutFragmentTest.PostingWebView::class],
)
class MgmCheckoutFragmentTest {

    /** Robolectric's web view drops posts; this one keeps the last. */
    @Implements(WebView::class)
    class PostingWebView : ShadowWebView() {
        /**
         * URL and body of the latest postUrl call. It stays null until the fragment posts, which
         * is what the wait on it polls for.
         */
        var posted: Pair<String, String>? = null

        /**
         * Robolectric runs this in place of WebView.postUrl; the bytes are decoded with the
         * platform's default charset.
         */
        @Implementation
        protected fun postUrl(url: String, postData: ByteArray) {
            posted = url to String(postData)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theCartsCheckoutPostsTheBasketAndTheConfirmedOrderLeavesTheCart() {
        ignoreFirebaseSessionsFailures()
        useCurrentChoreographerForCompose()
        BackendServer.start(8765).use { backend ->
            val main = startMainActivity()
            awaitStartSync()
            // The stand-in's shops have the Mindshift checkout (their bundled defaults): the MGM
            // checkout's branch of the flag is this test's own.
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(
                mapOf<String, Any>(
                    "feature_has_online_shop" to true, "config_is_mindshift_checkout" to false,
                    "config_checkout_base_url" to backend.mobileServerBaseUrl() + "/",
                )
            )
            // The Koin container the application started, used for the config manager and later
            // the cart DAO.
            val koin = GlobalContext.get()
            val config = koin.get<ConfigManager>()
            // Added on the IO dispatcher; product code 100001 and quantity 2 are what the posted
            // basket must contain below.
            runBlocking(Dispatchers.IO) {
                selectRepository().addToShoppingCart(
                    SlimProduct(productErp = "100001", productId = 1001, productName = "Milk", price = 1.19,
                        addToCartQuantity = 2, maxOrderQuantity = 10, availableStock = 40),
                    emptyList(), false, {}, {}, {}
                )
            }
            // The cart has loaded its product before it is shown.
            runBlocking { selectRepository().observeCart().first { state -> (state as? CartState.Cart)?.items.orEmpty().any { it is ProductSection.Product } } }
            // The first NavHostFragment holds the app's navigation; its child fragments are the
            // shown destinations, which the waits below search.
            val host = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
            host.navController.navigate(Uri.parse("example-app://shoppingCart"))
            // awaitValue is used throughout to poll until the block yields a non-null value, and
            // then to hand that value on.
            val cart = awaitValue { host.childFragmentManager.fragments.filterIsInstance<ShoppingCartFragment>().firstOrNull() }
            // The button's node shows the label upper-cased, so the view model's label is
            // upper-cased with the root locale before it is compared.
            val label = cart.cartViewModel.checkoutLabel.uppercase(Locale.ROOT)
            // runCatching covers the time before the Compose root exists, when looking it up
            // throws; a null result makes the search repeat.
            val button = awaitValue { runCatching { nodes(cart.requireView().composeRoot()).firstOrNull { it.text() == label } }.getOrNull() }
            button.clickParent()

            val checkout = awaitValue { host.childFragmentManager.fragments.filterIsInstance<MgmCheckoutFragment>().firstOrNull() }
            // Shadow.extract gives the PostingWebView behind the fragment's web view; the wait
            // ends once the fragment has posted.
            val (url, body) = awaitValue { Shadow.extract<PostingWebView>(checkout.webView).posted }
            // Only the part before '?' is compared, so any query the URL carries does not matter.
            assertEquals(backend.mobileServerBaseUrl() + "/ConvertMobileToShopBasket", url.substringBefore('?'))
            // The body is each assertion's message, so a failure shows what was posted.
            assertTrue(body, body.contains("<span class=\"productCode\">100001</span>") && body.contains("<span class=\"quantity\">2</span>"))
            // with the handover token the stand-in issued
            assertTrue(body, Regex("&struts.token=[0-9a-f-]{36}$").containsMatchIn(body))

            // Read before the confirmation, so the check below can expect exactly one more.
            val purchases = config.getConfig(Preference.MgmPurchaseCounter())
            // The fragment registers its CheckoutJsBridge under the name MobileUtils. Calling it
            // directly plays the confirmation page's call without running any script.
            val mobileUtils = shadowOf(checkout.webView).getJavascriptInterface("MobileUtils") as CheckoutJsBridge
            // The confirmed basket repeats the ordered product code 100001 and quantity 2, plus
            // the order's totals.
            mobileUtils.onModifiedBasket(
                "<ul><li class=\"lineitem\"><productCode>100001</productCode><variantCode>100001</variantCode>" +
                    "<shortDescription>Milk</shortDescription><price>1.19</price><quantity>2</quantity></li></ul>" +
                    "<span class=\"orderID\">4711</span><span class=\"netTotal\">2.00</span><span class=\"grossTotal\">2.38</span>" +
                    "<span class=\"shippingCosts\">0</span><span class=\"couponValue\"></span>" +
                    "<div class=\"orderMetadata\"><span class=\"tax\">0.38</span><span class=\"deposit\">0</span></div>"
            )
            // Polls the DAO until no cart entity is left; orEmpty counts a null list as empty.
            awaitValue { koin.get<ShoppingCartDao>().allShoppingCartEntities.orEmpty().takeIf { it.isEmpty() } }
            awaitValue { config.getConfig(Preference.MgmPurchaseCounter()).takeIf { it == purchases + 1 } }
            // takeIf { it } yields null while the flag is false, so the wait lasts until the
            // checkout is marked successful.
            assertTrue(awaitValue { config.getConfig(Preference.CheckoutSuccessful()).takeIf { it } })

            // Back in the cart, it reloads: empty now.
            main.onBackPressedDispatcher.onBackPressed()
            // The back press pops the checkout; the wait ends once the cart is the current
            // destination again.
            awaitValue { host.navController.currentDestination?.takeIf { it.id == R.id.shoppingCartFragment } }
            // Each round reads the repository's current cart state; the wait ends when it is
            // CartState.Empty.
            awaitValue { runBlocking { selectRepository().observeCart().first() } as? CartState.Empty }
        }
    }

}
