package cart

import android.content.Context
import android.webkit.CookieManager
import androidx.test.core.app.ApplicationProvider
import app.abtest.Preference
import app.animation.NetworkStateMonitor
import app.auth.AuthStateManager
import app.cart.api.CartApi
import app.cart.api.CheckoutApi
import app.cart.api.RmsaApi
import app.cart4.CartState
import app.config.backend.BackendConfig
import app.testing.unused
import app.translation.TranslationFixture
import com.velvevex.mobile.model.local.SlimProduct
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import productapi.ProductApi
import stubs.backend.BackendServer

/**
 * The remote cart against the backend stand-in: adding a product, changing its quantity and
 * removing it each end in the cart the server answers with, and the app's cart state follows.
 */
@RunWith(RobolectricTestRunner::class)
class CartRepositoryImpl2Test {

    @Test
    fun addChangeAndRemoveFollowTheServersCart() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        BackendServer.start(0).use { backend -> TranslationFixture(context, backend).use { fixture -> CartFixture(context, backend, fixture).use { parts ->
            val configManager = fixture.configManager
            fixture.chooseGermany()
            val retrofit = parts.retrofit
            // Every API comes from the one root Retrofit, and the login state is the logged-out
            // AuthStateManager built below.
            val cart = CartRepositoryImpl2(
                cartApi = retrofit.create(CartApi::class.java),
                productApi = retrofit.create(ProductApi::class.java),
                rmsaApi = retrofit.create(RmsaApi::class.java),
                checkoutApi = retrofit.create(CheckoutApi::class.java),
                shoppingListDao = fixture.database.getShoppingListDao(),
                cartMessageDao = fixture.database.getCartMessageDao(),
                networkStateMonitor = NetworkStateMonitor(context),
                cartItemMapper = parts.cartItemMapper,
                authStateManager = loggedOut(configManager, parts.backendConfig),
                analyticsTracker = parts.tracker,
                configManager = configManager,
                backendConfigRepository = parts.backendConfig,
                voucherManager = parts.voucherManager,
            )
            try {
                // Each CompletableDeferred turns a callback pair into one value: success completes
                // it, while onError completes it with an AssertionError carrying the error's text,
                // so await rethrows that as the test failure.
                val added = CompletableDeferred<Int>()
                cart.addToShoppingCart(
                    SlimProduct(productErp = "100001", addToCartQuantity = 2, maxOrderQuantity = 10, availableStock = 40),
                    onSuccess = {}, onError = { added.completeExceptionally(AssertionError(it.toString())) },
                    onFinish = { added.complete(it) },
                )
                // onFinish hands over a quantity, which must equal the 2 that was added.
                assertEquals(2, await(added))
                assertEquals(2, cart.lookup("100001"))

                val changed = CompletableDeferred<Int>()
                cart.updateProduct("100001", 5, emptyList(), onSuccess = { changed.complete(it) },
                    onError = { changed.completeExceptionally(AssertionError(it.toString())) })
                assertEquals(5, await(changed))
                // first() takes the current cart state, and the cast fails if the cart is not in
                // its Cart state.
                val state = runBlocking { cart.observeCart().first() } as CartState.Cart
                // 5 x 1.19 = 5.95 and 4.95 shipping below the free-shipping threshold.
                assertEquals(10.90f, state.totalSum, 0.001f)
                assertEquals(5, cart.lookup("100001"))

                val removed = CompletableDeferred<Int>()
                cart.deleteProductFromCart("100001", onSuccess = { removed.complete(it) },
                    onError = { removed.completeExceptionally(AssertionError(it.toString())) })
                // After deletion the callback reports 0, lookup gives null rather than 0 for the
                // removed product, and the cart counts as empty.
                assertEquals(0, await(removed))
                assertEquals(null, cart.lookup("100001"))
                assertEquals(true, runBlocking { cart.isCartEmpty() })
            } finally {
                // The cart's config writes finish before the database closes (the main looper runs
                // what they post to it).
                repeat(200) {
                    // Only the still-active children of the repository's own Job are waited for;
                    // once none is active, the remaining rounds pass without sleeping. With 200
                    // rounds of 10 ms, the sleeping is capped at about two seconds.
                    if (cart.coroutineContext[Job]!!.children.any { it.isActive }) {
                        // The children post work to the main looper, which this test thread must
                        // run for them to finish.
                        ShadowLooper.idleMainLooper()
                        Thread.sleep(10)
                    }
                }
            }
        } } }
    }

    /**
     * Robolectric has no AndroidKeyStore, so EncryptedPrefsProvider can't be made; the login state is
     * AuthStateManager as it stands when its encrypted prefs are unavailable (null): logged out.
     */
    private fun loggedOut(configManager: app.config.ConfigManager, backendConfig: BackendConfig): AuthStateManager =
        unused(AuthStateManager::class.java).also { manager ->
            mapOf("configRepository" to configManager, "backendRepository" to backendConfig, "cookieManager" to CookieManager.getInstance())
                .forEach { (name, value) ->
                    AuthStateManager::class.java.getDeclaredField(name).apply { isAccessible = true }.set(manager, value)
                }
        }

    /**
     * Blocks the test thread for at most 10 000 ms, so a callback that never fires ends in a
     * timeout exception instead of a hung test.
     */
    private fun await(result: CompletableDeferred<Int>): Int = runBlocking { withTimeout(10_000) { result.await() } }

}
